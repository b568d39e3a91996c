/*
 * Each check is null-safe, trims the value and then requires the whole string to match: ten digits
 * for a mobile number, six for a PIN code, six to eighteen for an account number, and for an IFSC
 * four letters, a literal 0 and six letters or digits, as in ABCD0123456.
 */
package co.rentaria.userContent;

/** Checks of the values that a form sends. */
public class InputValidator {
    public boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public boolean isValidMobileNumber(String value) {
        return value != null && value.trim().matches("\\d{10}");
    }

    public boolean isValidPinCode(String value) {
        return value != null && value.trim().matches("\\d{6}");
    }

    public boolean isValidAccountNumber(String value) {
        return value != null && value.trim().matches("\\d{6,18}");
    }

    public boolean isValidIfsc(String value) {
        return value != null && value.trim().matches("[A-Za-z]{4}0[A-Za-z0-9]{6}");
    }
}
