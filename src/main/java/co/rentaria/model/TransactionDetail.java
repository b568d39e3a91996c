/*
 * Maps one transaction between a sender and a receiver from JSON through Gson. The IDs and amount
 * are Integers; the balances, names and DOC are Strings. Values come only from deserialization.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class TransactionDetail {
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;
    @SerializedName("ReceiverID")
    @Expose
    private Integer receiverId;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    /**
     * Names are read from "Sender" and "Receiver", not from the "SenderName" and "ReceiverName"
     * keys of BalanceTransferDetail. A payload of one shape therefore leaves the other class's
     * name fields null.
     */
    @SerializedName("Sender")
    @Expose
    private String sender;
    @SerializedName("Receiver")
    @Expose
    private String receiver;
    @SerializedName("Amount")
    @Expose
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
