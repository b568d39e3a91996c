/*
 * Holds one user's current balance together with their ID, name and mobile number, as Gson reads
 * them from JSON. An absent key leaves the matching field null.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class UserBalance {
    /**
     * This is a boxed Double, so unboxing a null balance throws.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
