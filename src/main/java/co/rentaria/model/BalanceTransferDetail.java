package co.rentaria.model;

/**
 * As in TransactionDetail, amount is an Integer while both balances are Strings that need parsing.
 * This class adds BalanceTransferID and uses SenderName and ReceiverName.
 */
public class BalanceTransferDetail {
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
    @b.a.c.v.c_2("BalanceTransferID")
    @b.a.c.v.a_2
    private Integer balanceTransferId;
    @b.a.c.v.c_2("OpeningBalance")
    @b.a.c.v.a_2
    private String openingBalance;
    @b.a.c.v.c_2("SenderName")
    @b.a.c.v.a_2
    private String senderName;
    @b.a.c.v.c_2("Amount")
    @b.a.c.v.a_2
    private Integer amount;
    @b.a.c.v.c_2("ReceiverName")
    @b.a.c.v.a_2
    private String receiverName;

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalanceTransferId() {
        return balanceTransferId;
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

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }
}
