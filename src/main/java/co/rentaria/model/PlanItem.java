/*
 * One recharge plan as Gson reads it: the rs, desc and validity values, all kept as the strings
 * that were sent and left null when a key is missing.
 */
package co.rentaria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanItem {

    @Expose
    @SerializedName("rs")
    private String rs;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("validity")
    private String validity;

    public String getDesc() {
        return desc;
    }

    public String getRs() {
        return rs;
    }

    public String getValidity() {
        return validity;
    }

}
