/*
 * Maps one bill payment record from JSON through Gson. The amount, balances and discount are
 * Doubles; the identifiers, status and DOC are Strings. Only deserialization assigns the fields,
 * and each getter returns the stored value, or null when its key was absent.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BillPayment {
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Read from the key "Status". Gson matches names case-sensitively, so a payload that sends
     * "STATUS" leaves this field null.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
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
