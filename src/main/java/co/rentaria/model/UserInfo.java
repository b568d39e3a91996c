/*
 * Maps a user's ID, name, mobile number, parent ID and numeric user type from JSON through Gson.
 * The three numbers are boxed Integers and stay null when their keys are absent.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class UserInfo {
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;
    /**
     * The user type is a numeric ID here, while LoginUser holds it as a String.
     */
    @SerializedName("UserTypeID")
    @Expose
    private Integer userTypeId;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }
}
