/*
 * Serializes the session's user id and token into a JSON object, encrypts that text with
 * AesCipher, and returns the Base64 result, or an empty string if any step throws.
 */
package co.rentaria.crypto;

import co.rentaria.logging.DebugLog;
import co.rentaria.userContent.UserSession;

import org.json.JSONObject;

public class KeyDataBuilder {
    public String build(){
        DebugLog logger = new DebugLog();
        // Stays empty when building or encrypting fails, because the catch below returns this
        // value unchanged.
        String encryptedKeyData="";
        try{
            AesCipher aesCipher = new AesCipher();
            JSONObject keyData=new JSONObject();
            keyData.put("UserID",UserSession.userId);
            keyData.put("Token", UserSession.token);
            String jsonStr =keyData.toString();
            logger.validate("KEY DATA",jsonStr);
            encryptedKeyData = aesCipher.encrypt(jsonStr);
            logger.validate("KEY DATA encrypt",encryptedKeyData);
        }catch (Exception e){
        }
        return encryptedKeyData;
    }
}
