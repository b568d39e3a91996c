/*
 * Reads "desc" and "rs" as two plain Strings. Here "rs" is text, not the object that
 * ResultResponse expects under the same key.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StatusResponse {
    @SerializedName("desc")
    @Expose
    private String description;
    @SerializedName("rs")
    @Expose
    private String result;

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }
}
