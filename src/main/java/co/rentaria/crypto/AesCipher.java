/*
 * Converts strings to and from Base64-encoded AES ciphertext in CBC mode with PKCS5 padding, using
 * a key string held in a static field. encrypt and decrypt each rebuild the same 16-byte key
 * material from that field on every call, so text produced by encrypt can only be read back by
 * decrypt while the key string and the transformation stay unchanged. Neither method keeps state
 * between calls, and every failure reaches the caller as one of the declared checked exceptions.
 */
package co.rentaria.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Shared by both methods; encrypt and decrypt must use the same transformation, or the padding
     * and block chaining on the two sides will not match.
     */
    private static String transformation = "AES/CBC/PKCS5Padding";
    private static String key = "AES_KEY_PLACEHOLDER";

    public String decrypt(String cipherText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
// Create key and cipher
        byte[] aesKey = new byte[16];
        byte[] keyBytes = key.getBytes("UTF-8");
        // Copies at most 16 bytes of the UTF-8 key into a zero-filled array: a 10-byte key leaves
        // the last 6 bytes zero, and a 20-byte key is cut to its first 16, so the AES key is
        // always 128 bits.
        System.arraycopy(keyBytes, 0, aesKey, 0, keyBytes.length <= aesKey.length ? keyBytes.length : aesKey.length);
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        IvParameterSpec aesIV = new IvParameterSpec(aesKey);
// decrypt the message
        cipher.init(Cipher.DECRYPT_MODE, keySpec, aesIV);
        // DEFAULT decoding accepts the line-wrapped text that encrypt returns; ciphertext made
        // with a different key, or a damaged string, fails in doFinal with BadPaddingException or
        // IllegalBlockSizeException.
        byte[] decrypted = cipher.doFinal(android.util.Base64.decode(cipherText, Base64.DEFAULT));
        return new String(decrypted ,"UTF-8");
    }

    public String encrypt(String plainText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        byte[] aesKey = new byte[16];
        byte[] keyBytes = key.getBytes("UTF-8");
        System.arraycopy(keyBytes, 0, aesKey, 0, keyBytes.length <= aesKey.length ? keyBytes.length : aesKey.length);
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
// the key bytes double as the IV
        IvParameterSpec aesIV = new IvParameterSpec(aesKey);
// now lets encrypt the text
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, aesIV);
        byte[] byteToEncrypt = plainText.getBytes("UTF-8");
        // With PKCS5 padding the output is always the next multiple of 16 above the input length:
        // a 20-byte string gives 32 bytes, and an exactly 16-byte string also gives 32.
        byte[] byteCipherText = cipher.doFinal(byteToEncrypt);
        // DEFAULT wraps long output into lines and ends it with a newline, so callers receive
        // those newline characters as part of the returned text.
        return Base64.encodeToString(byteCipherText, Base64.DEFAULT);
    }
}
