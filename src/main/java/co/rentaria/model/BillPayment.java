package co.rentaria.model;

/**
 * Money fields are Double while TransactionID is a String. All are boxed, so a missing amount,
 * balance or discount is null and throws on unboxing.
 */
public class BillPayment {
    @b.a.c.v.c_2("TransactionID")
    @b.a.c.v.a_2
    private String transactionId;
    @b.a.c.v.c_2("OperatorName")
    @b.a.c.v.a_2
    private String operatorName;
    @b.a.c.v.c_2("Amount")
    @b.a.c.v.a_2
    private Double amount;
    @b.a.c.v.c_2("Status")
    @b.a.c.v.a_2
    private String status;
    @b.a.c.v.c_2("ConsumerNumber")
    @b.a.c.v.a_2
    private String consumerNumber;
    @b.a.c.v.c_2("DOC")
    @b.a.c.v.a_2
    private String doc;
    @b.a.c.v.c_2("OpeningBalance")
    @b.a.c.v.a_2
    private Double openingBalance;
    @b.a.c.v.c_2("ClosingBalance")
    @b.a.c.v.a_2
    private Double closingBalance;
    @b.a.c.v.c_2("DiscountAmount")
    @b.a.c.v.a_2
    private Double discountAmount;

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
