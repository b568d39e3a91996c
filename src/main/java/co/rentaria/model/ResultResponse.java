/*
 * Wraps the "rs" object of each add-on entry and exposes it as ResultData, or null if the key is
 * absent.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ResultResponse {
    @SerializedName("rs")
    @Expose
    private ResultData result;

    public ResultData getResult() {
        return result;
    }
}
