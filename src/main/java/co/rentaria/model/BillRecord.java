/*
 * Read-only bill entry filled by Gson from the JSON keys named in @SerializedName; @Expose takes
 * effect only with a Gson configured to require it. A key absent from the JSON leaves its field
 * null, including the boxed Amount, so callers that unbox it must check first.
 */
package co.rentaria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillRecord {

    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("BillNumber")
    private String billNumber;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("RequestFrom")
    private String requestFrom;
    @Expose
    @SerializedName("RequestTo")
    private String requestTo;
    @Expose
    @SerializedName("DOC")
    private String doc;

    public Double getAmount() {
        return amount;
    }

    public String getBillNumber() {
        return billNumber;
    }
    public String getDoc() {
        return doc;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getStatus() {
        return status;
    }

}
