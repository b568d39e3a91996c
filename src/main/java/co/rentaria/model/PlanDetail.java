/*
 * Maps one plan entry from JSON: a plan name, a price field for each period and a description, all
 * held as Strings.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PlanDetail {
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("6Month")
    @Expose
    private String sixMonths;
    @SerializedName("1Month")
    @Expose
    private String oneMonth;
    @SerializedName("1Year")
    @Expose
    private String oneYear;
    @SerializedName("3Month")
    @Expose
    private String threeMonths;
    @SerializedName("desc")
    @Expose
    private String description;

    public String getOneMonth() {
        return oneMonth;
    }

    public String getOneYear() {
        return oneYear;
    }

    public String getThreeMonths() {
        return threeMonths;
    }

    public String getSixMonths() {
        return sixMonths;
    }

    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }
}
