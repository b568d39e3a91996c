/*
 * STAND-IN: part of the backend stand-in (see BackendStub): the reports. Each answers from the
 * records that the other keys kept in Store, for the calling user and the dates sent (dd/MM/yyyy),
 * in the JSON field names of the app's report models. An empty report is a FAILURE text.
 */
package co.rentaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class ReportApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DOC = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** The commission table: operator, service, retailer %, distributor %. */
    static final String[][] COMMISSIONS = {
            {"Airtel", "Prepaid", "3.00", "0.50"},
            {"Vodafone Idea", "Prepaid", "3.50", "0.50"},
            {"Jio", "Prepaid", "2.50", "0.40"},
            {"BSNL", "Prepaid", "4.00", "0.75"},
            {"Airtel DTH", "DTH", "3.50", "0.60"},
            {"Tata Sky", "DTH", "3.00", "0.50"},
            {"Electricity", "Bill Payment", "1.00", "0.20"},
    };

    private final Store store;

    ReportApi(Store store) {
        this.store = store;
    }

    void register(BackendStub stub) {
        stub.route("StockReport", this::stockReport);
        stub.route("BalanceTransReport", call -> balanceReport(call, "Transfer", true));
        stub.route("BalanceReceiveReport", call -> balanceReport(call, "Transfer", false));
        stub.route("BalanceReverseReport", call -> balanceReport(call, "Reverse", null));
        stub.route("PurchaseReportCredit", call -> purchaseReport(call, false));
        stub.route("PurchaseReport", call -> purchaseReport(call, true));
        stub.route("CommissionStructure", this::commissionStructure);
        stub.route("SearchNumber", this::searchNumber);
        stub.route("DayReport", this::dayReport);
        stub.route("ViewComplaint", this::viewComplaint);
    }

    /** The stock requests the caller made or that were made to the caller, newest first. */
    private BackendStub.Reply stockReport(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> "StockRequest".equals(r.kind)
                && (r.userId == call.user.id || r.otherUserId == call.user.id))) {
            JsonObject o = new JsonObject();
            o.addProperty("Amount", r.amount);
            o.addProperty("BillNumber", r.number);
            o.addProperty("Status", r.status);
            o.addProperty("RequestFrom", name(r.userId));
            o.addProperty("RequestTo", name(r.otherUserId));
            o.addProperty("DOC", r.date.format(DOC));
            list.add(o);
        }
        return answer(list, "No stock request found");
    }

    /**
     * Transfers (or reversals) in the date range: sent=true those the caller sent, false those the
     * caller received, null both. Sender is whoever the balance left, as TransactionDetail reads it.
     */
    private BackendStub.Reply balanceReport(BackendStub.Call call, String kind, Boolean sent) {
        LocalDate[] range = range(call);
        if (range == null) return BackendStub.Reply.fail("Please send the dates as dd/MM/yyyy");
        int me = call.user.id;
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> kind.equals(r.kind) && inRange(r, range)
                && (sent == null ? r.userId == me || r.otherUserId == me : sent ? r.userId == me : r.otherUserId == me))) {
            boolean reverse = "Reverse".equals(r.kind);
            int from = reverse ? r.otherUserId : r.userId;
            int to = reverse ? r.userId : r.otherUserId;
            JsonObject o = new JsonObject();
            o.addProperty("SenderID", from);
            o.addProperty("ReceiverID", to);
            o.addProperty("Sender", name(from));
            o.addProperty("Receiver", name(to));
            o.addProperty("DOC", r.date.format(DOC));
            o.addProperty("Amount", Math.round(r.amount));
            balances(o, r, me);
            list.add(o);
        }
        return answer(list, "No record found for these dates");
    }

    /** Balance bought (credit: transfers the caller received) or sold (debit: sent) in the date range. */
    private BackendStub.Reply purchaseReport(BackendStub.Call call, boolean debit) {
        LocalDate[] range = range(call);
        if (range == null) return BackendStub.Reply.fail("Please send the dates as dd/MM/yyyy");
        int me = call.user.id;
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> "Transfer".equals(r.kind) && inRange(r, range)
                && (debit ? r.userId == me : r.otherUserId == me))) {
            JsonObject o = new JsonObject();
            o.addProperty("BalanceTransferID", r.id);
            o.addProperty("SenderID", r.userId);
            o.addProperty("SenderName", name(r.userId));
            o.addProperty("ReceiverID", r.otherUserId);
            o.addProperty("ReceiverName", name(r.otherUserId));
            o.addProperty("DOC", r.date.format(DOC));
            o.addProperty("Amount", Math.round(r.amount));
            balances(o, r, me);
            list.add(o);
        }
        return answer(list, "No record found for these dates");
    }

    private BackendStub.Reply commissionStructure(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (String[] c : COMMISSIONS) {
            JsonObject o = new JsonObject();
            o.addProperty("OperatorName", c[0]);
            o.addProperty("ServiceName", c[1]);
            o.addProperty("RetailerCommission", c[2]);
            o.addProperty("DistCommission", c[3]);
            list.add(o);
        }
        return BackendStub.Reply.ok(list);
    }

    /** Recharges, bills and money transfers whose number contains ConsumerNo, of the caller and the caller's downline. */
    private BackendStub.Reply searchNumber(BackendStub.Call call) {
        String number = call.str("ConsumerNo").trim();
        if (number.isEmpty()) return BackendStub.Reply.fail("Please send a number");
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> ("Recharge".equals(r.kind) || "BillPay".equals(r.kind) || "Dmt".equals(r.kind))
                && r.number.contains(number) && inDownline(r.userId, call.user.id))) {
            list.add(transaction(r));
        }
        return answer(list, "No transaction found for " + number);
    }

    /** The caller's recharges and bills of one day (Date, dd/MM/yyyy). */
    private BackendStub.Reply dayReport(BackendStub.Call call) {
        LocalDate day;
        try {
            day = LocalDate.parse(call.str("Date"), DAY);
        } catch (DateTimeParseException e) {
            return BackendStub.Reply.fail("Please send the date as dd/MM/yyyy");
        }
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> ("Recharge".equals(r.kind) || "BillPay".equals(r.kind))
                && r.userId == call.user.id && r.date.toLocalDate().equals(day))) {
            list.add(transaction(r));
        }
        return answer(list, "No transaction on " + call.str("Date"));
    }

    /** The complaints filed by the caller and the caller's downline, newest first. */
    private BackendStub.Reply viewComplaint(BackendStub.Call call) {
        JsonArray list = new JsonArray();
        for (Store.Record r : records(r -> "Complaint".equals(r.kind) && inDownline(r.userId, call.user.id))) {
            JsonObject o = new JsonObject();
            o.addProperty("DOC", r.date.format(DOC));
            o.addProperty("UserName", name(r.userId));
            o.addProperty("Subject", r.extra.getOrDefault("Subject", ""));
            o.addProperty("CustomerNumber", r.number);
            o.addProperty("Operator", r.operator);
            o.addProperty("TransactionNumber", r.extra.getOrDefault("TransactionNumber", ""));
            o.addProperty("Description", r.extra.getOrDefault("Description", ""));
            o.addProperty("Status", r.status);
            list.add(o);
        }
        return answer(list, "No complaint found");
    }

    /** A recharge-like record in the fields of BillReport and SearchResult. */
    private static JsonObject transaction(Store.Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("TransactionID", r.extra.getOrDefault("TransactionID", String.valueOf(r.id)));
        o.addProperty("OperatorName", r.operator);
        o.addProperty("ConsumerNumber", r.number);
        o.addProperty("Amount", r.amount);
        o.addProperty("OpeningBalance", r.openingBalance);
        o.addProperty("ClosingBalance", r.closingBalance);
        o.addProperty("DiscountAmount", Double.parseDouble(r.extra.getOrDefault("DiscountAmount", "0")));
        o.addProperty("STATUS", r.status);
        o.addProperty("DOC", r.date.format(DOC));
        return o;
    }

    /** The balances recorded are those of the record's user: shown to that user only. */
    private static void balances(JsonObject o, Store.Record r, int me) {
        o.addProperty("OpeningBalance", r.userId == me ? String.format("%.2f", r.openingBalance) : "");
        o.addProperty("ClosingBalance", r.userId == me ? String.format("%.2f", r.closingBalance) : "");
    }

    private List<Store.Record> records(Predicate<Store.Record> filter) {
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record r : store.records) if (filter.test(r)) list.add(r);
        list.sort(Comparator.comparing((Store.Record r) -> r.date).thenComparingInt(r -> r.id).reversed());
        return list;
    }

    /** Date and ToDate of the request, or null when either is not a dd/MM/yyyy date. */
    private static LocalDate[] range(BackendStub.Call call) {
        try {
            return new LocalDate[] {LocalDate.parse(call.str("Date"), DAY), LocalDate.parse(call.str("ToDate"), DAY)};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean inRange(Store.Record r, LocalDate[] range) {
        LocalDate day = r.date.toLocalDate();
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    /** Whether userId is the ancestor itself or below it. */
    private boolean inDownline(int userId, int ancestor) {
        for (Store.User u = store.user(userId); u != null; u = store.user(u.parentId)) {
            if (u.id == ancestor) return true;
        }
        return false;
    }

    private String name(int userId) {
        Store.User u = store.user(userId);
        return u == null ? "Admin" : u.name;
    }

    private static BackendStub.Reply answer(JsonArray list, String emptyText) {
        return list.size() == 0 ? BackendStub.Reply.fail(emptyText) : BackendStub.Reply.ok(list);
    }
}
