/*
 * Groups plan entries under "Plan" and add-on entries under "Add-On Pack". Each add-on is a
 * ResultResponse whose "rs" object holds a ResultData.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class PlansResponse {
    @SerializedName("Plan")
    @Expose
    private List<PlanDetail> plans = null;
    @SerializedName("Add-On Pack")
    @Expose
    private List<ResultResponse> addOnPacks = null;

    public List<ResultResponse> getAddOnPacks() {
        return addOnPacks;
    }

    public List<PlanDetail> getPlans() {
        return plans;
    }
}
