/*
 * Carries one balance-transfer record deserialized by Gson. There are no setters or constructor,
 * so only deserialization fills the private fields. Keys must match each @SerializedName exactly,
 * and an absent key leaves its field null.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BalanceTransferDetail {
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;
    @SerializedName("ReceiverID")
    @Expose
    private Integer receiverId;
    /**
     * DOC is kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("DOC")
    @Expose
    private String doc;
    /**
     * Opening and closing balances are Strings while Amount is an Integer, so any arithmetic
     * across them has to parse the balances first.
     */
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;
    @SerializedName("BalanceTransferID")
    @Expose
    private Integer balanceTransferId;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("ReceiverName")
    @Expose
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
