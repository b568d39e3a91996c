/*
 * Holds one row of the complaint list, which ComplaintReportActivity reads with Gson from a JSON
 * array. Each field takes the JSON key named in its SerializedName, and the getters only return
 * it.
 */
package co.rentaria.report.complaintReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One complaint of the complaint report, as filed with Add Complaint, with its status. */
public class ComplaintItem {
    /**
     * Expose matters only to a Gson built to exclude unexposed fields; the activity uses a plain
     * new Gson(), which reads every field.
     */
    @Expose
    @SerializedName("DOC")
    private String doc;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("CustomerNumber")
    private String customerNumber;
    @Expose
    @SerializedName("Operator")
    private String operator;
    @Expose
    @SerializedName("TransactionNumber")
    private String transactionNumber;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Each getter returns null when the JSON entry lacks that key.
     */
    public String getDoc() {
        return doc;
    }

    public String getUserName() {
        return userName;
    }

    public String getSubject() {
        return subject;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
