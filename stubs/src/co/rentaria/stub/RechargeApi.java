/*
 * STAND-IN: part of the backend stand-in (see BackendStub).
 */
package co.rentaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharges (mobile, postpaid, DTH), electricity bills, and the plan, R-offer and DTH customer
 * lookups, from its own operators, plans, offers, DTH customers and electricity consumers.
 */
class RechargeApi {
    private final Store store;

    /** Operator code (as the app's spinners send it) to operator name. */
    private final Map<String, String> operators = new HashMap<>();
    /** Codes of the electricity and gas billers. */
    private final Map<String, String> billers = new HashMap<>();
    /** Mobile plans: operator name to category to plans {rs, validity, desc}. */
    private final Map<String, Map<String, List<String[]>>> mobilePlans = new HashMap<>();
    /** The circles whose plans are held. */
    private final List<String> circles = List.of("Maharashtra Goa", "Mumbai");
    /** R-offers by mobile number: operator name and offers {rs, desc}. */
    private final Map<String, String> offerOperator = new HashMap<>();
    private final Map<String, List<String[]>> offers = new HashMap<>();
    /** DTH plans by operator: {plan_name, 1Month, 3Month, 6Month, 1Year, desc}; add-on packs {name, value}. */
    private final Map<String, List<String[]>> dthPlans = new HashMap<>();
    private final Map<String, List<String[]>> addOnPacks = new HashMap<>();
    /** DTH customers by number: operator (as DTH info names it), name, plan, monthly pack, next date, status. */
    private final Map<String, String[]> dthCustomers = new HashMap<>();
    private final Map<String, Double> dthBalances = new HashMap<>();
    /** Electricity consumers by number: name, billing unit, processing cycle; and the amount due. */
    private final Map<String, String[]> consumers = new HashMap<>();
    private final Map<String, Double> billsDue = new HashMap<>();

    RechargeApi(Store store) {
        this.store = store;
        String[] codes = {
                "AT", "AIRTEL", "VF", "VODAFONE", "ID", "IDEA", "JO", "JIO", "BT", "BSNL TOPUP", "BS", "BSNL STV",
                "TD", "TATA DOCOMO", "DS", "DOCOMO SPECIAL", "UT", "TELENOR TOPUP", "US", "TELENOR STV",
                "AC", "AIRCEL", "RC", "RELIANCE", "MS", "MTS", "LP", "LOOP", "TI", "INDICOM/VIRGIN/T24",
                "MM", "MTNL-MUMBAI", "MT", "MTNL-MUMBAI TOP",
                "APP", "AIRTEL POSTPAID", "VPP", "VODAFONE POSTPAID", "IPP", "IDEA POSTPAID", "JPP", "JIO POSTPAID",
                "BPP", "BSNL POSTPAID", "DPP", "TATA DOCOMO POSTPAID",
                "DTV", "DISH TV", "TSK", "TATA SKY", "VDH", "Videocon D2H", "ADT", "AIRTEL DTH", "SUN", "SUN TV",
                "BTV", "BIG TV"};
        for (int i = 0; i < codes.length; i += 2) operators.put(codes[i], codes[i + 1]);
        String[] billerCodes = {"MSE", "MSEDCL", "BES", "BEST Mumbai", "REM", "Reliance Energy Mumbai", "TPW", "Torrent Power",
                "BSR", "BSES Rajdhani", "BSY", "BSES Yamuna", "NDP", "NDPL Delhi", "NPC", "Noida Power",
                "BLR", "BESCOM Bangalore", "CES", "CESC Kolkata", "CSE", "CSEB Chhattisgarh", "IPC", "India Power",
                "JUS", "Jamshedpur Utilities", "MPM", "MP Madhya Kshetra", "MPP", "MP Paschim Kshetra", "MSB", "MSEB",
                "RVV", "Rajasthan Vidyut", "ADG", "Adani Gas", "GGC", "Gujarat Gas", "IGL", "Indraprastha Gas", "MGL", "Mahanagar Gas"};
        for (int i = 0; i < billerCodes.length; i += 2) billers.put(billerCodes[i], billerCodes[i + 1]);

        for (String op : List.of("Airtel", "Vodafone", "Idea", "JIO", "BSNL", "Tata Docomo")) {
            int base = op.length();
            Map<String, List<String[]>> cat = new LinkedHashMap<>();
            cat.put("FULLTT", rows(new String[]{String.valueOf(100 + base), "NA", "Full talktime of Rs " + (100 + base)},
                    new String[]{String.valueOf(500 + base), "NA", "Full talktime of Rs " + (500 + base)}));
            cat.put("TOPUP", rows(new String[]{"10", "NA", "Talktime of Rs 7.47"}, new String[]{"50", "NA", "Talktime of Rs 39.37"}));
            cat.put("2G", rows(new String[]{"98", "28 days", "1GB 2G data"}));
            cat.put("3G/4G", rows(new String[]{"199", "28 days", "1.5GB/day 4G data"}, new String[]{"399", "56 days", "1.5GB/day 4G data"}));
            cat.put("RATE CUTTER", rows(new String[]{"27", "28 days", "Local calls at 30p/min"}));
            cat.put("SMS", rows(new String[]{"24", "28 days", "300 local and national SMS"}));
            cat.put("Romaing", rows(new String[]{"61", "28 days", "Incoming free on roaming"}));
            cat.put("COMBO", rows(new String[]{"249", "28 days", "Unlimited calls, 2GB/day, 100 SMS/day"}));
            cat.put("FRC", rows(new String[]{"149", "28 days", "First recharge: unlimited calls, 1GB/day"}));
            mobilePlans.put(op, cat);
        }

        offerOperator.put("9876543210", "AIRTEL");
        offers.put("9876543210", rows(new String[]{"179", "Special: unlimited calls, 2GB data, 28 days"},
                new String[]{"65", "4GB 4G data for 28 days"}));
        offerOperator.put("9123456780", "VODAFONE");
        offers.put("9123456780", rows(new String[]{"95", "Talktime of Rs 95 with 10 days validity"}));

        dthPlans.put("DISH TV", rows(new String[]{"Family Pack", "199", "570", "1110", "2150", "200 channels, 20 HD"},
                new String[]{"Super Family", "299", "870", "1690", null, "260 channels, 35 HD"}));
        addOnPacks.put("DISH TV", rows(new String[]{"Sports Add-On", "45"}, new String[]{"Kids Add-On", "30"}));
        dthPlans.put("TATA SKY", rows(new String[]{"Hindi Basic", "249", "720", "1400", "2700", "Hindi channels, 15 HD"}));
        addOnPacks.put("TATA SKY", rows(new String[]{"English Movies", "55"}));
        dthPlans.put("Videocon", rows(new String[]{"Silver", "180", "520", null, null, "180 channels"}));
        addOnPacks.put("Videocon", new ArrayList<>());
        dthPlans.put("AIRTEL DTH", rows(new String[]{"Value Lite", "220", "640", "1250", "2400", "200 channels"}));
        addOnPacks.put("AIRTEL DTH", rows(new String[]{"Regional Add-On", "40"}));
        dthPlans.put("SUN TV", rows(new String[]{"Tamil Basic", "150", "440", null, null, "South channels"}));
        addOnPacks.put("SUN TV", new ArrayList<>());

        dthCustomers.put("01234567890", new String[]{"Dishtv", "Ramesh Patil", "Family Pack", "199", "10/01/2027", "Active"});
        dthBalances.put("01234567890", 45.0);
        dthCustomers.put("1098765432", new String[]{"TataSky", "Sunita Rao", "Hindi Basic", "249", "02/01/2027", "Active"});
        dthBalances.put("1098765432", 0.0);

        consumers.put("170012345678", new String[]{"Anil Deshmukh", "4637", "08"});
        billsDue.put("170012345678", 1240.0);
        consumers.put("170087654321", new String[]{"Meera Kulkarni", "4521", "05"});
        billsDue.put("170087654321", 0.0);
    }

    private static List<String[]> rows(String[]... rows) {
        return Arrays.asList(rows);
    }

    void register(BackendStub stub) {
        stub.route("Recharge", this::recharge);
        stub.route("Electricity", this::electricity);
        stub.route("ElectricityBillPay", this::electricityBillPay);
        stub.route("MobilePlan", this::mobilePlan);
        stub.route("ROffer", this::rOffer);
        stub.route("DthPlan", this::dthPlan);
        stub.route("DthInfo", this::dthInfo);
    }

    /** Takes the amount from the caller's balance and records the payment. */
    private BackendStub.Reply pay(BackendStub.Call call, String kind, String operator, String number, String amountText) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return BackendStub.Reply.fail("Invalid amount");
        }
        if (amount <= 0) return BackendStub.Reply.fail("Invalid amount");
        if (number.isEmpty()) return BackendStub.Reply.fail("Invalid number");
        if (call.user.balance < amount) {
            return BackendStub.Reply.fail(String.format("Insufficient balance: Rs. %.2f available", call.user.balance));
        }
        Store.Record r = store.record(kind, call.user, amount);
        r.number = number;
        r.operator = operator;
        r.openingBalance = call.user.balance;
        call.user.balance -= amount;
        r.closingBalance = call.user.balance;
        return null;
    }

    /** Mobile, postpaid and DTH recharge: {OperatorId, Amount, ConsumerNo, ServiceID, RechargePin}. */
    private BackendStub.Reply recharge(BackendStub.Call call) {
        String operator = operators.get(call.str("OperatorId"));
        if (operator == null) return BackendStub.Reply.fail("Unknown operator");
        String number = call.str("ConsumerNo");
        BackendStub.Reply refused = pay(call, "Recharge", operator, number, call.str("Amount"));
        if (refused != null) return refused;
        Store.Record r = store.records.get(store.records.size() - 1);
        if (dthBalances.containsKey(number)) dthBalances.put(number, dthBalances.get(number) + r.amount);
        return BackendStub.Reply.ok(String.format("Recharge of Rs. %.2f to %s (%s) is successful. Transaction ID %d",
                r.amount, number, operator, r.id));
    }

    /** The bill of a consumer number: {ConsumerNo}. */
    private BackendStub.Reply electricity(BackendStub.Call call) {
        String number = call.str("ConsumerNo");
        String[] c = consumers.get(number);
        if (c == null) return BackendStub.Reply.fail("Consumer number " + number + " not found");
        JsonObject o = new JsonObject();
        o.addProperty("consumerNumber", number);
        o.addProperty("ConsumerName", c[0]);
        o.addProperty("billingUnit", c[1]);
        o.addProperty("processiongCycle", c[2]);
        o.addProperty("billAmounts", String.format("%.2f", billsDue.get(number)));
        return BackendStub.Reply.ok(o);
    }

    /** Pays an electricity bill: {OperatorId, Amount, ConsumerNo, ..., RechargePin}. */
    private BackendStub.Reply electricityBillPay(BackendStub.Call call) {
        String biller = billers.get(call.str("OperatorId"));
        if (biller == null) return BackendStub.Reply.fail("Unknown biller");
        String number = call.str("ConsumerNo");
        BackendStub.Reply refused = pay(call, "BillPay", biller, number, call.str("Amount"));
        if (refused != null) return refused;
        Store.Record r = store.records.get(store.records.size() - 1);
        if (billsDue.containsKey(number)) billsDue.put(number, Math.max(0, billsDue.get(number) - r.amount));
        return BackendStub.Reply.ok(String.format("Bill of Rs. %.2f for consumer %s (%s) is paid. Transaction ID %d",
                r.amount, number, biller, r.id));
    }

    /** Mobile plans of an operator in a circle: {OperatorName, CircleName}, in RechargePlans' fields. */
    private BackendStub.Reply mobilePlan(BackendStub.Call call) {
        Map<String, List<String[]>> cat = mobilePlans.get(call.str("OperatorName"));
        if (cat == null || !circles.contains(call.str("CircleName"))) {
            return BackendStub.Reply.fail("No plans found for " + call.str("OperatorName") + " in " + call.str("CircleName"));
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String[]>> e : cat.entrySet()) {
            JsonArray list = new JsonArray();
            for (String[] p : e.getValue()) {
                JsonObject plan = new JsonObject();
                plan.addProperty("rs", p[0]);
                plan.addProperty("validity", p[1]);
                plan.addProperty("desc", p[2] + " (" + call.str("CircleName") + ")");
                list.add(plan);
            }
            o.add(e.getKey(), list);
        }
        return BackendStub.Reply.ok(o);
    }

    /** The R-offers of a mobile number on its operator: {OperatorName, ConsumerNo}, as [{rs, desc}]. */
    private BackendStub.Reply rOffer(BackendStub.Call call) {
        String number = call.str("ConsumerNo");
        if (!offers.containsKey(number) || !offerOperator.get(number).equalsIgnoreCase(call.str("OperatorName"))) {
            return BackendStub.Reply.fail("No offers for " + number + " on " + call.str("OperatorName"));
        }
        JsonArray list = new JsonArray();
        for (String[] offer : offers.get(number)) {
            JsonObject o = new JsonObject();
            o.addProperty("rs", offer[0]);
            o.addProperty("desc", offer[1]);
            list.add(o);
        }
        return BackendStub.Reply.ok(list);
    }

    /** DTH plans and add-on packs of an operator: {OperatorName}, in PlansResponse's fields. */
    private BackendStub.Reply dthPlan(BackendStub.Call call) {
        String operator = call.str("OperatorName");
        if (!dthPlans.containsKey(operator)) return BackendStub.Reply.fail("No plans found for " + operator);
        JsonArray plans = new JsonArray();
        for (String[] p : dthPlans.get(operator)) {
            JsonObject o = new JsonObject();
            o.addProperty("plan_name", p[0]);
            o.addProperty("1Month", p[1]);
            o.addProperty("3Month", p[2]);
            o.addProperty("6Month", p[3]);
            o.addProperty("1Year", p[4]);
            o.addProperty("desc", p[5]);
            plans.add(o);
        }
        JsonArray packs = new JsonArray();
        for (String[] p : addOnPacks.get(operator)) {
            JsonObject rs = new JsonObject();
            rs.addProperty("name", p[0]);
            rs.addProperty("value", p[1]);
            JsonObject o = new JsonObject();
            o.add("rs", rs);
            packs.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Plan", plans);
        o.add("Add-On Pack", packs);
        return BackendStub.Reply.ok(o);
    }

    /** A DTH customer's record: {OperatorName, ConsumerNo}, as [{records: [...]}]. */
    private BackendStub.Reply dthInfo(BackendStub.Call call) {
        String number = call.str("ConsumerNo");
        String[] c = dthCustomers.get(number);
        if (c == null || !c[0].equals(call.str("OperatorName"))) {
            return BackendStub.Reply.fail("No " + call.str("OperatorName") + " customer with number " + number);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("customerName", c[1]);
        rec.addProperty("planname", c[2]);
        rec.addProperty("MonthlyRecharge", c[3]);
        rec.addProperty("NextRechargeDate", c[4]);
        rec.addProperty("status", c[5]);
        rec.addProperty("Balance", String.format("%.2f", dthBalances.get(number)));
        JsonArray records = new JsonArray();
        records.add(rec);
        JsonObject o = new JsonObject();
        o.add("records", records);
        JsonArray list = new JsonArray();
        list.add(o);
        return BackendStub.Reply.ok(list);
    }
}
