/*
 * Static mutable fields shared across screens, which last until changed or until the process ends.
 * All of them start as empty strings rather than null, so reading one before the sender lookup
 * gives "". Because the fields are static, a value from an earlier sender stays until it is
 * overwritten.
 */
package co.rentaria.userContent;

/**
 * The money-transfer session: the sender looked up and the beneficiary chosen on the "Money Tx."
 * tab, read by the transfer and beneficiary requests.
 */
public class SenderSession {
    public static String senderMobileNumber = "";
    public static String senderId = "";
    public static String senderName = "";
    public static String senderAddress = "";
    public static String senderPinCode = "";
    public static String beneficiaryIdText = "";
    public static String beneficiaryName = "";
    public static String beneficiaryMobile = "";
    public static String beneficiaryFirstName = "";
    public static String beneficiaryAccount = "";
    public static String beneficiaryIfsc = "";
    public static String deleteBeneficiaryId = "";
    public static String verifiedAccountNumber = "";
    public static String ifscCode = "";
    public static String bankNameText = "";
    public static String bankId = "";
    public static String transferAmount = "";
    public static String transferMode = "";
    public static String remarks = "";
    public static String transactionPin = "";
    public static String referenceNumber = "";
    public static String requestId = "";
}
