/*
 * Holds one row of the number-search reply, filled by Gson through the @SerializedName keys, such
 * as DOC for documentDate and STATUS for status; it has getters only. The money fields are boxed
 * Double, so a key missing from the reply leaves null, not 0. Since the presenter uses a plain
 * Gson instance, the @Expose marks do not affect parsing there.
 */
package co.rentaria.report.searchMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult {
    public String getDocumentDate() {
        return documentDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("DOC")
    @Expose
    private String documentDate;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("STATUS")
    @Expose
    private String status;
}
