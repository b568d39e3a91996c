/*
 * Fixed user-facing texts shared by screens and request code; the two Format strings are
 * String.format patterns with one %s.
 */
package co.rentaria.userContent;

/** The texts that the screens show; the formats take the name of a field. */
public class Messages {
    /**
     * Used by BeneficiaryRequestTask for a non-200 reply or a missing body or status, and by
     * UserActivationActivity when decryption fails.
     */
    public static final String defaultMessage = "Something went wrong. Please try again.";
    /**
     * Used by BeneficiaryRequestTask when the call itself fails.
     */
    public static final String fallbackMessage = "Unable to reach the server. Please try again later.";
    public static final String serverErrorMessage = "Server error. Please try again later.";
    public static final String notFoundMessage = "Service not found.";
    public static final String noInternet = "No internet connection.";
    /**
     * With "Mobile no" it gives "Please enter Mobile no".
     */
    public static final String requiredFieldFormat = "Please enter %s";
    public static final String invalidFieldFormat = "Please enter a valid %s";
    public static final String invalidAmountMessage = "Please enter a valid amount";
    public static final String transferAmountError = "The amount must be at least 100, and your balance within the transfer limit";
    public static final String reverseAmountError = "Please enter a valid amount to reverse";
    public static final String billNotFoundMessage = "Bill not found";
    public static final String SELF_TRANSFER = "You cannot transfer to your own account";
}
