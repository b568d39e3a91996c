/*
 * Role names kept as plain strings; the session's user type is matched against these, and HomeTest
 * sets API_USER to get a home screen with no tabs.
 */
package co.rentaria.userContent;

/** The roles that the server names in the login answer. */
public class UserType {
    public static final String RETAILER = "Retailer";
    public static final String DISTRIBUTOR = "Distributor";
    public static final String MASTER_DISTRIBUTOR = "Master Distributor";
    public static final String SUPER_DISTRIBUTOR = "Super Distributor";
    public static final String ADMIN = "Admin";
    public static final String API_USER = "API User";
}
