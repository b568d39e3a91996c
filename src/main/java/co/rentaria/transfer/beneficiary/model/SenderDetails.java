/*
 * Gson model of the sender lookup answer. Each field takes the JSON key named in its
 * SerializedName, and the getters only return it.
 */
package co.rentaria.transfer.beneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A money-transfer sender as the sender lookup answers it, with the sender's monthly limits. */
public class SenderDetails {
    @SerializedName("SenderID")
    @Expose
    private String senderId;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("PinCode")
    @Expose
    private String pinCode;
    /**
     * Both limits are boxed Doubles, so a missing key gives null rather than 0, and unboxing that
     * null into a double throws.
     */
    @SerializedName("AvailableLimit")
    @Expose
    private Double availableLimit;
    @SerializedName("UsedLimit")
    @Expose
    private Double usedLimit;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public Double getAvailableLimit() {
        return availableLimit;
    }

    public Double getUsedLimit() {
        return usedLimit;
    }
}
