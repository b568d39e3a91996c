package co.rentaria.model;

/**
 * currentBalance is a Double and userId an Integer. Either may be null, and unboxing a null value
 * throws.
 */
public class UserBalance {
    @b.a.c.v.c_2("CurrentBalance")
    @b.a.c.v.a_2
    private Double currentBalance;
    @b.a.c.v.c_2("UserID")
    @b.a.c.v.a_2
    private Integer userId;
    @b.a.c.v.c_2("UserName")
    @b.a.c.v.a_2
    private String userName;
    @b.a.c.v.c_2("MobileNumber")
    @b.a.c.v.a_2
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
