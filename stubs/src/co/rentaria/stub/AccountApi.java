/*
 * STAND-IN: part of the backend stand-in (see BackendStub): login, password reset, balances and
 * notifications.
 */
package co.rentaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

class AccountApi {
    private final Store store;
    private final Random random = new Random();

    AccountApi(Store store) {
        this.store = store;
    }

    void register(BackendStub stub) {
        stub.openRoute("Login", this::login);
        stub.openRoute("ForgotPassword", this::forgotPassword);
        stub.route("CheckAvailableBalance", this::checkAvailableBalance);
        stub.route("GetNotification", this::getNotification);
        stub.route("LastTransaction", this::lastTransaction);
    }

    private BackendStub.Reply login(BackendStub.Call call) {
        String name = call.str("UserName");
        for (Store.User u : store.users) {
            if ((u.name.equalsIgnoreCase(name) || u.mobile.equals(name)) && u.password.equals(call.str("Password"))) {
                if (!u.active) return BackendStub.Reply.status("Your account is not active yet");
                u.token = UUID.randomUUID().toString();
                Store.User parent = store.user(u.parentId);
                JsonObject o = new JsonObject();
                o.addProperty("Token", u.token);
                o.addProperty("EmailID", u.email);
                o.addProperty("UserID", u.id);
                o.addProperty("ParentID", u.parentId);
                o.addProperty("UserName", u.name);
                o.addProperty("MobileNumber", u.mobile);
                o.addProperty("CurrentBalance", u.balance);
                o.addProperty("DMRBalance", u.dmrBalance);
                o.addProperty("UserType", u.type);
                o.addProperty("ParentName", parent == null ? "" : parent.name);
                JsonArray list = new JsonArray();
                list.add(o);
                return BackendStub.Reply.ok(list);
            }
        }
        return BackendStub.Reply.status("Invalid username or password");
    }

    /** The calling user's balances as they stand. */
    private BackendStub.Reply checkAvailableBalance(BackendStub.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("CurrentBalance", call.user.balance);
        o.addProperty("DMRBalance", call.user.dmrBalance);
        JsonArray list = new JsonArray();
        list.add(o);
        return BackendStub.Reply.ok(list);
    }

    /** The notifications the stand-in holds. */
    private BackendStub.Reply getNotification(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (String text : store.notifications) {
            JsonObject o = new JsonObject();
            o.addProperty("NotificationText", text);
            list.add(o);
        }
        return BackendStub.Reply.ok(list);
    }

    /** The calling user's recharges and bill payments, newest first, in BillReport's fields. */
    private BackendStub.Reply lastTransaction(BackendStub.Call call) {
        List<Store.Record> mine = new ArrayList<>();
        for (Store.Record r : store.records) {
            if (r.userId == call.user.id && ("Recharge".equals(r.kind) || "BillPay".equals(r.kind))) mine.add(r);
        }
        mine.sort(Comparator.comparing((Store.Record r) -> r.date).thenComparingInt(r -> r.id).reversed());
        JsonArray list = new JsonArray();
        for (Store.Record r : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("TransactionID", r.extra.getOrDefault("TransactionID", String.valueOf(r.id)));
            o.addProperty("OperatorName", r.operator);
            o.addProperty("Amount", r.amount);
            o.addProperty("OpeningBalance", r.openingBalance);
            o.addProperty("ClosingBalance", r.closingBalance);
            o.addProperty("STATUS", r.status);
            o.addProperty("ConsumerNumber", r.number);
            o.addProperty("DOC", r.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")));
            o.addProperty("DiscountAmount", Double.parseDouble(r.extra.getOrDefault("DiscountAmount", "0")));
            list.add(o);
        }
        return BackendStub.Reply.ok(list);
    }

    /** Sets a new password and sends it to the user's mobile number (printed here, as an SMS gateway would send it). */
    private BackendStub.Reply forgotPassword(BackendStub.Call call) {
        Store.User u = store.userByMobile(call.str("MobileNo"));
        if (u == null) return BackendStub.Reply.fail("Mobile number " + call.str("MobileNo") + " is not registered");
        u.password = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + u.mobile + ": your new password is " + u.password);
        return BackendStub.Reply.ok("A new password has been sent to " + u.mobile);
    }
}
