/*
 * Holds the login response that Gson builds from JSON: a token, identity and parent fields, two
 * balances and the user type. The fields have no setters, so their values come only from
 * deserialization. Boxed Integer and Double fields stay null when a key is missing.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LoginUser {

    /**
     * The token is kept as a plain String, and getToken returns it unchanged.
     */
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("EmailID")
    @Expose
    private String emailId;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;
    @SerializedName("DMRBalance")
    @Expose
    private Double dmrBalance;
    /**
     * UserType is a String here, unlike the numeric UserTypeID in UserInfo.
     */
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("ParentName")
    @Expose
    private String parentName;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }
}
