package co.rentaria.model;

/**
 * Amount is an Integer but both balances are Strings here, so they need parsing before any
 * arithmetic. Any getter may return null.
 */
public class TransactionDetail {
    @b.a.c.v.c_2("SenderID")
    @b.a.c.v.a_2
    private Integer senderId;
    @b.a.c.v.c_2("ReceiverID")
    @b.a.c.v.a_2
    private Integer receiverId;
    @b.a.c.v.c_2("DOC")
    @b.a.c.v.a_2
    private String doc;
    @b.a.c.v.c_2("ClosingBalance")
    @b.a.c.v.a_2
    private String closingBalance;
    @b.a.c.v.c_2("OpeningBalance")
    @b.a.c.v.a_2
    private String openingBalance;
    @b.a.c.v.c_2("Sender")
    @b.a.c.v.a_2
    private String sender;
    @b.a.c.v.c_2("Receiver")
    @b.a.c.v.a_2
    private String receiver;
    @b.a.c.v.c_2("Amount")
    @b.a.c.v.a_2
    private Integer amount;

    public Integer getAmount() {
        return amount;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getDoc() {
        return doc;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getReceiver() {
        return receiver;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getSender() {
        return sender;
    }

    public Integer getSenderId() {
        return senderId;
    }
}
