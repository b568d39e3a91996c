/*
 * Maps one recharge record from JSON through Gson. The amount and ID are Integers; the consumer
 * number, DOC and status are Strings.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RechargeDetail {
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("RechargeID")
    @Expose
    private Integer rechargeId;
    /**
     * Gson rejects a fractional JSON amount such as 10.5 for this Integer field.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("Status")
    @Expose
    private String status;

    public Integer getAmount() {
        return amount;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getStatus() {
        return status;
    }
}
