/*
 * Holds one server reply decoded by Gson, which fills the private fields by reflection from the
 * capitalised JSON keys. There are no setters, so a key absent from the reply leaves its getter
 * returning null.
 */
package co.rentaria.allEDMT.aAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a money transfer (a list of these) and to an account verification (one):
 * the status, its message and the receipt fields.
 */
public class TransferResponse {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    /**
     * Amount is kept as text, so callers parse it before any arithmetic and must handle a value
     * that is not a number.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("RefNo")
    @Expose
    private String refNo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getRefNo() {
        return refNo;
    }
}
