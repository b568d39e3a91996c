/*
 * Gson model of one entry of the beneficiary list answer. Each field takes the JSON key named in
 * its SerializedName, and the getters only return it.
 */
package co.rentaria.transfer.beneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One beneficiary (bank account) of a money-transfer sender, as the beneficiary list answers it. */
public class Beneficiary {
    @SerializedName("BeneficiaryID")
    @Expose
    private String beneficiaryId;
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("IFSC")
    @Expose
    private String ifscCode;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    /**
     * A primitive boolean, so an entry without IsVerified reads as false rather than null.
     */
    @SerializedName("IsVerified")
    @Expose
    private boolean verified;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isVerified() {
        return verified;
    }
}
