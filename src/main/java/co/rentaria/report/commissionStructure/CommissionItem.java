/*
 * Holds one row of the commission structure as Gson parses it from the decrypted response. Each
 * field is filled from the JSON key named in its SerializedName annotation, and every value is
 * kept as a string.
 */
package co.rentaria.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {

    @Expose
    @SerializedName("DistCommission")
    private String distCommission;

    @Expose
    @SerializedName("OperatorName")
    private String operatorName;

    @Expose
    @SerializedName("RetailerCommission")
    private String retailerCommission;

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    public String getDistCommission() {
        return this.distCommission;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getRetailerCommission() {
        return this.retailerCommission;
    }

    public String getServiceName() {
        return this.serviceName;
    }


}
