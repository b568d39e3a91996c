package co.rentaria.model;

/**
 * Every field is boxed or a String, so any getter may return null. Unboxing a null userId,
 * parentId or userTypeId into an int throws.
 */
public class UserInfo {
    @b.a.c.v.c_2("UserID")
    @b.a.c.v.a_2
    private Integer userId;
    @b.a.c.v.c_2("UserName")
    @b.a.c.v.a_2
    private String userName;
    @b.a.c.v.c_2("MobileNumber")
    @b.a.c.v.a_2
    private String mobileNumber;
    @b.a.c.v.c_2("ParentID")
    @b.a.c.v.a_2
    private Integer parentId;
    @b.a.c.v.c_2("UserTypeID")
    @b.a.c.v.a_2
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
