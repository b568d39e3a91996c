/*
 * Gson target for a reply made of a body string and a status string; either one is null when its
 * key is missing.
 */
package co.rentaria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessage {

    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
