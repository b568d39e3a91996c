/*
 * Spinner choice lists; paymentModes keeps a prompt at index 0, so a real payment mode is at index
 * 1 to 3.
 */
package co.rentaria.userContent;

/** The choices of the report and request spinners. */
public class TransactionTypes {
    public static final String[] types = {"Debit", "Credit"};
    public static final String[] reportTypes = {"Transfer", "Receive", "Reverse"};
    public static final String[] paymentModes = {"Select Payment Mode", "Cash", "Bank Transfer", "Cash Deposit in Bank"};
}
