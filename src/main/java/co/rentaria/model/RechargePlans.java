/*
 * Gson target for a plan listing grouped by category, with each JSON key holding an array of
 * PlanItem. @SerializedName lets keys such as "3G/4G" or "RATE CUTTER", which are not Java
 * identifiers, map onto fields. A category absent from the response stays null rather than empty,
 * so callers must null-check each getter before iterating.
 */
package co.rentaria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargePlans {

    @Expose
    @SerializedName("FULLTT")
    private List<PlanItem> fullTt = null;
    @Expose
    @SerializedName("TOPUP")
    private List<PlanItem> topup = null;
    @Expose
    @SerializedName("3G/4G")
    private List<PlanItem> threeGFourG = null;
    @Expose
    @SerializedName("RATE CUTTER")
    private List<PlanItem> rateCutter = null;
    @Expose
    @SerializedName("2G")
    private List<PlanItem> twoG = null;
    @Expose
    @SerializedName("SMS")
    private List<PlanItem> sms = null;
    /**
     * Bound to the key written "Romaing"; any other key leaves this list null.
     */
    @Expose
    @SerializedName("Romaing")
    private List<PlanItem> roaming = null;
    @Expose
    @SerializedName("COMBO")
    private List<PlanItem> combo = null;
    @Expose
    @SerializedName("FRC")
    private List<PlanItem> frc = null;

    public List<PlanItem> getRoaming() {
        return roaming;
    }

    public List<PlanItem> get2G() {
        return twoG;
    }
    public List<PlanItem> get3G4G() {
        return threeGFourG;
    }
    public List<PlanItem> getCombo() {
        return combo;
    }
    public List<PlanItem> getFrc() {
        return frc;
    }
    public List<PlanItem> getFullTt() {
        return fullTt;
    }
    public List<PlanItem> getRateCutter() {
        return rateCutter;
    }

    public List<PlanItem> getSms() {
        return sms;
    }
    public List<PlanItem> getTopup() {
        return topup;
    }

}
