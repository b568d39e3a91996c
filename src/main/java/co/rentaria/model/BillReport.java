/*
 * Maps one bill report row from JSON through Gson. Its fields match those of the payment record,
 * but status is read from a different key. There are no setters, so deserialization alone assigns
 * values, and absent keys leave the boxed Double fields null.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BillReport {
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    /**
     * The key is upper-case "STATUS". Gson key matching is case-sensitive, so "Status" in a
     * payload would not fill this field.
     */
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
