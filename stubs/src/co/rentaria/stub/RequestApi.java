/*
 * STAND-IN: part of the backend stand-in (see BackendStub): stock requests, complaints, changes of
 * mobile number, password and PIN, and users that a distributor registers and activates.
 */
package co.rentaria.stub;

import java.util.Random;

class RequestApi {
    private final Store store;
    private final Random random = new Random();

    RequestApi(Store store) {
        this.store = store;
    }

    void register(BackendStub stub) {
        stub.route("StockRequest", this::stockRequest);
        stub.route("AddComplaint", this::addComplaint);
        stub.route("ChangeMobileNo", this::changeMobileNo);
        stub.route("ChangePassword", this::changePassword);
        // The forgot-PIN dialog sends its request under ChangePin too, with only MobileNumber.
        stub.route("ChangePin", call -> call.json().has("MobileNumber") ? forgotPin(call) : changePin(call));
        // The app sends this one without keyData: the parent comes in the payload.
        stub.openRoute("FreeUserRegistration", this::freeUserRegistration);
        stub.route("UserActivation", this::userActivation);
    }

    /** Records a request for stock to the caller's parent, pending until the parent acts on it. */
    private BackendStub.Reply stockRequest(BackendStub.Call call) {
        double amount;
        try {
            amount = Double.parseDouble(call.str("Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return BackendStub.Reply.fail("Invalid amount " + call.str("Amount"));
        Store.Record r = store.record("StockRequest", call.user, amount);
        r.otherUserId = call.user.parentId;
        r.status = "Pending";
        r.number = call.str("UTRNo");
        for (String key : new String[] {"PayMode", "BankName", "Remark", "UTRNo"}) r.extra.put(key, call.str(key));
        Store.User parent = store.user(call.user.parentId);
        return BackendStub.Reply.ok("Stock request no " + r.id + " of Rs " + call.str("Amount") + " sent to "
                + (parent == null ? "the admin" : parent.name) + ". Status: Pending");
    }

    /** Records a complaint, open until it is dealt with. */
    private BackendStub.Reply addComplaint(BackendStub.Call call) {
        Store.Record r = store.record("Complaint", call.user, 0);
        r.status = "Open";
        r.number = call.str("CustomerNumber");
        r.operator = call.str("Operator");
        for (String key : new String[] {"Subject", "TransactionNumber", "Description"}) r.extra.put(key, call.str(key));
        return BackendStub.Reply.ok("Complaint no " + r.id + " (" + call.str("Subject") + ") registered. Status: Open");
    }

    private BackendStub.Reply changeMobileNo(BackendStub.Call call) {
        String mobile = call.str("MobileNo");
        if (!mobile.matches("\\d{10}")) return BackendStub.Reply.fail("Mobile number " + mobile + " is not a 10 digit number");
        Store.User other = store.userByMobile(mobile);
        if (other != null) return BackendStub.Reply.fail("Mobile number " + mobile + " is already registered");
        call.user.mobile = mobile;
        return BackendStub.Reply.ok("Your mobile number has been changed to " + mobile);
    }

    /** Sets the new password; the session ends, so the next step is a login with it. */
    private BackendStub.Reply changePassword(BackendStub.Call call) {
        if (!call.user.password.equals(call.str("OldPassword"))) return BackendStub.Reply.fail("Old password is incorrect");
        if (call.str("Password").isEmpty()) return BackendStub.Reply.fail("The new password is empty");
        call.user.password = call.str("Password");
        call.user.token = null;
        return BackendStub.Reply.ok("Your password has been changed. Please login with the new password.");
    }

    private BackendStub.Reply changePin(BackendStub.Call call) {
        if (!call.user.pin.equals(call.str("OldPassword"))) return BackendStub.Reply.fail("Old PIN is incorrect");
        if (!call.str("Password").matches("\\d{4}")) return BackendStub.Reply.fail("The new PIN must be 4 digits");
        call.user.pin = call.str("Password");
        return BackendStub.Reply.ok("Your PIN has been changed");
    }

    /** Sets a new PIN and sends it to the caller's mobile number (printed here, as an SMS gateway would send it). */
    private BackendStub.Reply forgotPin(BackendStub.Call call) {
        String mobile = call.str("MobileNumber");
        if (!call.user.mobile.equals(mobile)) return BackendStub.Reply.fail("Mobile number " + mobile + " is not your registered number");
        call.user.pin = String.format("%04d", random.nextInt(10000));
        System.out.println("SMS to " + mobile + ": your new PIN is " + call.user.pin);
        return BackendStub.Reply.ok("A new PIN has been sent to " + mobile);
    }

    /** Creates a user one level below the parent named in the payload, inactive until activated. */
    private BackendStub.Reply freeUserRegistration(BackendStub.Call call) {
        Store.User parent;
        try {
            parent = store.user(Integer.parseInt(call.str("ParentID")));
        } catch (NumberFormatException e) {
            parent = null;
        }
        String type = parent == null ? null : childType(parent.type);
        if (type == null) return BackendStub.Reply.fail("Users cannot be registered under this account");
        String name = call.str("UserName");
        String mobile = call.str("MobileNumber");
        if (name.isEmpty() || call.str("Password").isEmpty()) return BackendStub.Reply.fail("User name and password are required");
        if (!mobile.matches("\\d{10}")) return BackendStub.Reply.fail("Mobile number " + mobile + " is not a 10 digit number");
        for (Store.User u : store.users) {
            if (u.name.equalsIgnoreCase(name)) return BackendStub.Reply.fail("User name " + name + " is already taken");
            if (u.mobile.equals(mobile)) return BackendStub.Reply.fail("Mobile number " + mobile + " is already registered");
        }
        int id = 0;
        for (Store.User u : store.users) id = Math.max(id, u.id);
        Store.User user = new Store.User(id + 1, parent.id, name, type, mobile, call.str("Password"), 0, 0);
        user.active = false;
        store.users.add(user);
        return BackendStub.Reply.ok(type + " " + name + " registered under " + parent.name + " (user id " + user.id
                + "). The account is inactive until it is activated.");
    }

    /** Activates an inactive user registered under the caller. */
    private BackendStub.Reply userActivation(BackendStub.Call call) {
        String mobile = call.str("MobileNumber");
        Store.User user = store.userByMobile(mobile);
        if (user == null || user.parentId != call.user.id) {
            return BackendStub.Reply.fail("No user with mobile number " + mobile + " is registered under you");
        }
        if (user.active) return BackendStub.Reply.fail("User " + user.name + " is already active");
        user.active = true;
        return BackendStub.Reply.ok("User " + user.name + " (" + mobile + ") has been activated");
    }

    private static String childType(String type) {
        switch (type) {
            case "Super Distributor":
                return "Master Distributor";
            case "Master Distributor":
                return "Distributor";
            case "Distributor":
                return "Retailer";
            default:
                return null;
        }
    }
}
