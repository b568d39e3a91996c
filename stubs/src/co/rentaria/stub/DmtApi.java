/*
 * STAND-IN: part of the backend stand-in (see BackendStub): money transfer to bank accounts (DMT):
 * senders, their beneficiaries, account verification, beneficiary OTPs and transfers.
 */
package co.rentaria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

class DmtApi {
    private final Store store;
    private final Random random = new Random();
    /** The id the next added beneficiary gets (the seeded ones are 2001 and 2002). */
    private int nextBeneficiaryId = 3001;

    DmtApi(Store store) {
        this.store = store;
    }

    void register(BackendStub stub) {
        stub.route("SenderDetails", this::senderDetails);
        stub.route("BeneficiaryList", this::beneficiaryList);
        stub.route("AddSender", this::addSender);
        stub.route("AddBeneficiary", this::addBeneficiary);
        stub.route("DeleteBeneficiary", this::deleteBeneficiary);
        stub.route("VerifyBeneficiaryAccount", this::verifyAccount);
        stub.route("ResendOTP", this::resendOtp);
        stub.route("VerifyOTP", this::verifyOtp);
        stub.route("Transfer", this::transfer);
    }

    private Store.Sender senderByMobile(String mobile) {
        for (Store.Sender s : store.senders) if (s.mobile.equals(mobile)) return s;
        return null;
    }

    private Store.Sender senderById(String id) {
        for (Store.Sender s : store.senders) if (s.id.equals(id)) return s;
        return null;
    }

    private static Store.Beneficiary beneficiary(Store.Sender sender, String id) {
        if (sender == null) return null;
        for (Store.Beneficiary b : sender.beneficiaries) if (b.id.equals(id)) return b;
        return null;
    }

    private BackendStub.Reply senderDetails(BackendStub.Call call) {
        Store.Sender s = senderByMobile(call.str("MobileNumber"));
        if (s == null) return BackendStub.Reply.fail("Sender not found");
        JsonObject o = new JsonObject();
        o.addProperty("SenderID", s.id);
        o.addProperty("SenderName", s.name);
        o.addProperty("MobileNumber", s.mobile);
        o.addProperty("PinCode", s.pinCode);
        o.addProperty("AvailableLimit", s.limit - s.used);
        o.addProperty("UsedLimit", s.used);
        return BackendStub.Reply.ok(o);
    }

    private BackendStub.Reply beneficiaryList(BackendStub.Call call) {
        Store.Sender s = senderByMobile(call.str("SenderMobileNumber"));
        if (s == null) return BackendStub.Reply.fail("Sender not found");
        if (s.beneficiaries.isEmpty()) return BackendStub.Reply.fail("Beneficiary not found");
        JsonArray list = new JsonArray();
        for (Store.Beneficiary b : s.beneficiaries) {
            JsonObject o = new JsonObject();
            o.addProperty("BeneficiaryID", b.id);
            o.addProperty("BeneficiaryName", b.name);
            o.addProperty("AccountNumber", b.account);
            o.addProperty("IFSC", b.ifsc);
            o.addProperty("BankName", b.bank);
            o.addProperty("IsVerified", b.verified);
            list.add(o);
        }
        return BackendStub.Reply.ok(list);
    }

    private BackendStub.Reply addSender(BackendStub.Call call) {
        String mobile = call.str("SenderMobileNumber");
        if (!mobile.matches("\\d{10}") || call.str("SenderName").trim().isEmpty() || !call.str("PinCode").matches("\\d{6}")) {
            return BackendStub.Reply.fail("Please send the sender's mobile number, name and pin code");
        }
        if (senderByMobile(mobile) != null) return BackendStub.Reply.fail("Sender " + mobile + " is already registered");
        store.senders.add(new Store.Sender(String.valueOf(1001 + store.senders.size()), mobile, call.str("SenderName").trim(), call.str("PinCode")));
        return BackendStub.Reply.ok("Sender " + mobile + " registered successfully");
    }

    private BackendStub.Reply addBeneficiary(BackendStub.Call call) {
        Store.Sender s = senderByMobile(call.str("SenderMobileNumber"));
        if (s == null) return BackendStub.Reply.fail("Sender not found");
        String account = call.str("AccountNumber");
        String ifsc = call.str("IFSC").toUpperCase();
        if (call.str("BeneficiaryName").trim().isEmpty() || !account.matches("\\d{6,18}")
                || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || call.str("BankName").trim().isEmpty()) {
            return BackendStub.Reply.fail("Please send the beneficiary's name, account number, IFSC and bank");
        }
        for (Store.Beneficiary b : s.beneficiaries) {
            if (b.account.equals(account) && b.ifsc.equals(ifsc)) return BackendStub.Reply.fail("Beneficiary already added");
        }
        s.beneficiaries.add(new Store.Beneficiary(String.valueOf(nextBeneficiaryId++), call.str("BeneficiaryName").trim(), account, ifsc,
                call.str("BankName").trim(), false));
        return BackendStub.Reply.ok("Beneficiary " + call.str("BeneficiaryName").trim() + " added successfully");
    }

    private BackendStub.Reply deleteBeneficiary(BackendStub.Call call) {
        Store.Sender s = senderById(call.str("SenderId"));
        Store.Beneficiary b = beneficiary(s, call.str("BeneficiaryId"));
        if (b == null) return BackendStub.Reply.fail("Beneficiary not found");
        s.beneficiaries.remove(b);
        return BackendStub.Reply.ok("Beneficiary " + b.name + " deleted successfully");
    }

    /** Checks the account with the bank (here: the beneficiary's own data) and marks it verified. */
    private BackendStub.Reply verifyAccount(BackendStub.Call call) {
        Store.Sender s = senderById(call.str("SenderId"));
        if (s == null) return BackendStub.Reply.fail("Sender not found");
        for (Store.Beneficiary b : s.beneficiaries) {
            if (b.account.equals(call.str("AccountNumber")) && b.ifsc.equalsIgnoreCase(call.str("IFSC"))) {
                b.verified = true;
                JsonObject o = new JsonObject();
                o.addProperty("Status", "SUCCESS");
                o.addProperty("Message", "Account verified");
                o.addProperty("BeneficiaryName", b.name);
                o.addProperty("AccountNumber", b.account);
                return BackendStub.Reply.ok(o);
            }
        }
        return BackendStub.Reply.fail("Account " + call.str("AccountNumber") + " not found at " + call.str("IFSC"));
    }

    /** Makes a new OTP for the beneficiary and sends it to the sender (printed, as an SMS gateway would send it). */
    private BackendStub.Reply resendOtp(BackendStub.Call call) {
        Store.Sender s = senderById(call.str("SenderID"));
        Store.Beneficiary b = beneficiary(s, call.str("BenficiaryID"));
        if (b == null) return BackendStub.Reply.fail("Beneficiary not found");
        b.otp = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + s.mobile + ": OTP " + b.otp + " for beneficiary " + b.name);
        return BackendStub.Reply.ok("OTP has been sent on your registered mobile number " + s.mobile);
    }

    private BackendStub.Reply verifyOtp(BackendStub.Call call) {
        Store.Sender s = senderById(call.str("SenderID"));
        Store.Beneficiary b = beneficiary(s, call.str("BenficiaryID"));
        if (b == null) return BackendStub.Reply.fail("Beneficiary not found");
        if (b.otp == null || !b.otp.equals(call.str("OTP").trim())) return BackendStub.Reply.fail("OTP invalid");
        b.otp = null;
        return BackendStub.Reply.ok("Beneficiary " + b.name + " verified with OTP");
    }

    /** Sends the amount to the beneficiary from the user's DMT balance, within the sender's limit. */
    private BackendStub.Reply transfer(BackendStub.Call call) {
        Store.Sender s = senderById(call.str("SenderId"));
        Store.Beneficiary b = beneficiary(s, call.str("BeneficiaryId"));
        if (b == null) return BackendStub.Reply.fail("Beneficiary not found");
        double amount;
        try {
            amount = Double.parseDouble(call.str("Amount"));
        } catch (NumberFormatException e) {
            return BackendStub.Reply.fail("Invalid amount");
        }
        String type = call.str("TransferType");
        if (amount < 2 || amount > 25000) return BackendStub.Reply.fail("Amount must be between 2 and 25000");
        if (!type.equals("IMPS")) return BackendStub.Reply.fail(type + " is not available, please use IMPS");
        if (amount > call.user.dmrBalance) return BackendStub.Reply.fail("Insufficient DMT balance");
        if (amount > s.limit - s.used) return BackendStub.Reply.fail("Sender's monthly limit exceeded");
        Store.Record r = store.record("Dmt", call.user, amount);
        r.openingBalance = call.user.dmrBalance;
        call.user.dmrBalance -= amount;
        r.closingBalance = call.user.dmrBalance;
        s.used += amount;
        r.number = b.account;
        r.operator = type;
        String ref = String.format("%d%06d", 1000 + r.id, random.nextInt(1000000));
        r.extra.put("RefNo", ref);
        r.extra.put("BeneficiaryName", b.name);
        r.extra.put("IFSC", b.ifsc);
        r.extra.put("SenderMobileNumber", s.mobile);
        JsonObject o = new JsonObject();
        o.addProperty("Status", "SUCCESS");
        o.addProperty("Message", "Transfer successful");
        o.addProperty("BeneficiaryName", b.name);
        o.addProperty("AccountNumber", b.account);
        o.addProperty("Amount", call.str("Amount"));
        o.addProperty("TransferType", type);
        o.addProperty("RefNo", ref);
        JsonArray list = new JsonArray();
        list.add(o);
        return BackendStub.Reply.ok(list);
    }
}
