package co.rentaria.model;

/**
 * Unlike UserInfo, the user type here is a String rather than an Integer id, and both balances are
 * Double. Every getter may return null.
 */
public class LoginUser {

    @b.a.c.v.c_2("Token")
    @b.a.c.v.a_2
    private String token;
    @b.a.c.v.c_2("EmailID")
    @b.a.c.v.a_2
    private String emailId;
    @b.a.c.v.c_2("UserID")
    @b.a.c.v.a_2
    private Integer userId;
    @b.a.c.v.c_2("ParentID")
    @b.a.c.v.a_2
    private Integer parentId;
    @b.a.c.v.c_2("UserName")
    @b.a.c.v.a_2
    private String userName;
    @b.a.c.v.c_2("MobileNumber")
    @b.a.c.v.a_2
    private String mobileNumber;
    @b.a.c.v.c_2("CurrentBalance")
    @b.a.c.v.a_2
    private Double currentBalance;
    @b.a.c.v.c_2("DMRBalance")
    @b.a.c.v.a_2
    private Double dmrBalance;
    @b.a.c.v.c_2("UserType")
    @b.a.c.v.a_2
    private String userType;
    @b.a.c.v.c_2("ParentName")
    @b.a.c.v.a_2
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
