/*
 * STAND-IN: part of the backend stand-in (see BackendStub): the downline of the caller, member
 * look-up by mobile number, balance transfers and reversals.
 */
package co.rentaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class TransferApi {
    private final Store store;

    TransferApi(Store store) {
        this.store = store;
    }

    void register(BackendStub stub) {
        stub.route("DownLineForDropDown", this::downlineForDropDown);
        stub.route("DownLineList", this::downlineList);
        stub.route("ViewUser", this::viewUser);
        stub.route("BalanceTransfer", this::balanceTransfer);
        stub.route("BalanceReverse", this::balanceReverse);
    }

    /** The members whose parent is the caller, as the member suggestions (UserInfo). */
    private BackendStub.Reply downlineForDropDown(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (Store.User u : store.users) {
            if (u.parentId == call.user.id) list.add(userInfo(u));
        }
        if (list.size() == 0) return BackendStub.Reply.fail("No downline members found");
        return BackendStub.Reply.ok(list);
    }

    /** The members whose parent is the caller, with their balances (UserBalance). */
    private BackendStub.Reply downlineList(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (Store.User u : store.users) {
            if (u.parentId != call.user.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("UserID", u.id);
            o.addProperty("UserName", u.name);
            o.addProperty("MobileNumber", u.mobile);
            o.addProperty("CurrentBalance", u.balance);
            list.add(o);
        }
        if (list.size() == 0) return BackendStub.Reply.fail("No downline members found");
        return BackendStub.Reply.ok(list);
    }

    /** The user with the mobile number sent, as a one-entry UserInfo list. */
    private BackendStub.Reply viewUser(BackendStub.Call call) {
        Store.User u = store.userByMobile(call.str("MobileNumber").trim());
        if (u == null || !u.active) return BackendStub.Reply.fail("No user found with mobile number " + call.str("MobileNumber"));
        JsonArray list = new JsonArray();
        list.add(userInfo(u));
        return BackendStub.Reply.ok(list);
    }

    /**
     * Moves Amount from the caller (SenderID) to ReceiverID. Type T (downline transfer) reaches
     * only members whose parent is the caller; type W (wallet to wallet) reaches any other active
     * user, found by mobile number. BalanceType DMR moves the DMR balance, anything else the main
     * balance.
     */
    private BackendStub.Reply balanceTransfer(BackendStub.Call call) {
        Store.User sender = call.user;
        if (!String.valueOf(sender.id).equals(call.str("SenderID"))) return BackendStub.Reply.fail("Invalid sender");
        Store.User receiver = user(call.str("ReceiverID"));
        String type = call.str("Type");
        boolean wallet = "W".equals(type);
        if (receiver == null || receiver.id == sender.id || !receiver.active
                || (!wallet && receiver.parentId != sender.id)) {
            return BackendStub.Reply.fail("The member is not in your downline");
        }
        double amount = amount(call);
        if (amount <= 0) return BackendStub.Reply.fail("Invalid amount");
        boolean dmr = "DMR".equalsIgnoreCase(call.str("BalanceType"));
        double opening = dmr ? sender.dmrBalance : sender.balance;
        if (opening < amount) return BackendStub.Reply.fail("Insufficient balance");
        move(sender, receiver, amount, dmr);
        Store.Record r = record("Transfer", sender, receiver, amount, opening, dmr ? sender.dmrBalance : sender.balance, call);
        return BackendStub.Reply.ok(String.format("%s transfer of Rs %.2f to %s (%d) done. Your %s balance is Rs %.2f. Ref %d",
                wallet ? "Wallet" : "Balance", amount, receiver.name, receiver.id, dmr ? "DMR" : "main", r.closingBalance, r.id));
    }

    /**
     * Moves Amount back from the member (SenderID) to the caller (ReceiverID), when the member's
     * parent is the caller. BalanceType as for a transfer.
     */
    private BackendStub.Reply balanceReverse(BackendStub.Call call) {
        Store.User caller = call.user;
        Store.User member = user(call.str("SenderID"));
        if (member == null || member.parentId != caller.id || !String.valueOf(caller.id).equals(call.str("ReceiverID"))) {
            return BackendStub.Reply.fail("The member is not in your downline");
        }
        double amount = amount(call);
        if (amount <= 0) return BackendStub.Reply.fail("Invalid amount");
        boolean dmr = "DMR".equalsIgnoreCase(call.str("BalanceType"));
        if ((dmr ? member.dmrBalance : member.balance) < amount) {
            return BackendStub.Reply.fail("The member's balance is less than Rs " + String.format("%.2f", amount));
        }
        double opening = dmr ? caller.dmrBalance : caller.balance;
        move(member, caller, amount, dmr);
        Store.Record r = record("Reverse", caller, member, amount, opening, dmr ? caller.dmrBalance : caller.balance, call);
        return BackendStub.Reply.ok(String.format("Rs %.2f reversed from %s (%d). Your %s balance is Rs %.2f. Ref %d",
                amount, member.name, member.id, dmr ? "DMR" : "main", r.closingBalance, r.id));
    }

    private static JsonObject userInfo(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", u.id);
        o.addProperty("UserName", u.name);
        o.addProperty("MobileNumber", u.mobile);
        o.addProperty("ParentID", u.parentId);
        return o;
    }

    private Store.User user(String id) {
        try {
            return store.user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double amount(BackendStub.Call call) {
        try {
            return Double.parseDouble(call.str("Amount").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void move(Store.User from, Store.User to, double amount, boolean dmr) {
        if (dmr) {
            from.dmrBalance -= amount;
            to.dmrBalance += amount;
        } else {
            from.balance -= amount;
            to.balance += amount;
        }
    }

    /** Records the move for the balance reports: userId is the caller, otherUserId the member. */
    private Store.Record record(String kind, Store.User caller, Store.User member, double amount,
                                double opening, double closing, BackendStub.Call call) {
        Store.Record r = store.record(kind, caller, amount);
        r.otherUserId = member.id;
        r.number = member.mobile;
        r.openingBalance = opening;
        r.closingBalance = closing;
        r.extra.put("Type", call.str("Type"));
        r.extra.put("BalanceType", call.str("BalanceType"));
        r.extra.put("Remark", call.str("Remark"));
        return r;
    }
}
