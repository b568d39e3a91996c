/*
 * Static mutable fields shared by every screen for the life of the process. Fields without an
 * initial value stay null until login sets them, while both balances start at 0.0 and the three
 * limits have fixed defaults.
 */
package co.rentaria.userContent;

/**
 * The logged-in user's session, filled from the server's answer at login and kept for the whole
 * run of the app.
 */
public class UserSession {
    public static Integer userId;
    public static Integer parentId;
    public static String userName;
    public static String userType;
    public static String parentName;
    public static String emailId;
    public static String mobileNumber;
    public static String token;
    public static String lastPassword;
    /**
     * Boxed Doubles, so unboxing one after it has been set to null would throw.
     */
    public static Double currentBalance = 0.0;
    public static Double dmrBalance = 0.0;
    public static String fcmToken;
    public static String deviceId;
    /**
     * Starts as the loopback address until something replaces it.
     */
    public static String ipAddress = "127.0.0.1";
    public static String transferType = "";
    /** Highest amount of one mobile or DTH recharge. */
    public static double rechargeLimit = 10000;
    /** Highest amount of one postpaid or electricity bill payment. */
    public static double maxAmount = 25000;
    /** Highest balance from which a transfer or a reversal may be made. */
    public static double balanceLimit = 1000000;
}
