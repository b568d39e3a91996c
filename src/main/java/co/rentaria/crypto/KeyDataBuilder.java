package co.rentaria.crypto;

import co.rentaria.logging.InputValidator;
import co.rentaria.userContent.UserSession;

import org.json.JSONObject;

public class KeyDataBuilder {
    public String build(){
        InputValidator inputValidator = new InputValidator();
        String encryptedKeyData="";
        try{
            AesCipher aesCipher = new AesCipher();
            JSONObject keyData=new JSONObject();
            keyData.put("UserID",UserSession.userId);
            keyData.put("Token", UserSession.token);
            String jsonStr =keyData.toString();
            inputValidator.validate("KEY DATA",jsonStr);
            encryptedKeyData = aesCipher.encrypt(jsonStr);
            inputValidator.validate("KEY DATA encrypt",encryptedKeyData);
        }catch (Exception e){
        }
        return encryptedKeyData;
    }
}
