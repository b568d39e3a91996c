/*
 * STAND-IN data: the users, operators and records of the backend stand-in (see BackendStub).
 */
package co.rentaria.stub;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static class User {
        public int id;
        public int parentId;
        public String name;
        public String type;
        public String mobile;
        public String email;
        public String password;
        public String pin = "1234";
        public double balance;
        public double dmrBalance;
        public boolean active = true;
        public String token;

        User(int id, int parentId, String name, String type, String mobile, String password, double balance, double dmrBalance) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.type = type;
            this.mobile = mobile;
            this.email = name + "@example.com";
            this.password = password;
            this.balance = balance;
            this.dmrBalance = dmrBalance;
        }
    }

    /** One recorded transaction: a recharge, a bill, a transfer, a reversal, a request, a complaint. */
    public static class Record {
        public int id;
        public String kind;
        public int userId;
        public int otherUserId;
        public String number = "";
        public String operator = "";
        public double amount;
        public double openingBalance;
        public double closingBalance;
        public String status = "SUCCESS";
        public LocalDateTime date = LocalDateTime.now();
        public final Map<String, String> extra = new HashMap<>();
    }

    /** A money-transfer sender (a customer who sends money to bank accounts) and its monthly limit. */
    public static class Sender {
        public String id;
        public String mobile;
        public String name;
        public String pinCode;
        public double limit = 25000;
        public double used;
        public final List<Beneficiary> beneficiaries = new ArrayList<>();

        Sender(String id, String mobile, String name, String pinCode) {
            this.id = id;
            this.mobile = mobile;
            this.name = name;
            this.pinCode = pinCode;
        }
    }

    /** A bank account a sender sends money to; otp is the last OTP sent for it, until it is used. */
    public static class Beneficiary {
        public String id;
        public String name;
        public String account;
        public String ifsc;
        public String bank;
        public boolean verified;
        public String otp;

        Beneficiary(String id, String name, String account, String ifsc, String bank, boolean verified) {
            this.id = id;
            this.name = name;
            this.account = account;
            this.ifsc = ifsc;
            this.bank = bank;
            this.verified = verified;
        }
    }

    public final List<Sender> senders = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    public final List<String> notifications = new ArrayList<>();

    public Store() {
        users.add(new User(1, 0, "superdist", "Super Distributor", "9000000001", "super123", 500000, 0));
        users.add(new User(2, 1, "masterdist", "Master Distributor", "9000000002", "master123", 200000, 0));
        users.add(new User(3, 2, "distributor", "Distributor", "9000000003", "dist123", 50000, 0));
        users.add(new User(4, 3, "retailer", "Retailer", "9000000004", "retail123", 5000, 20000));
        users.add(new User(5, 3, "retailer2", "Retailer", "9000000005", "retail234", 1500, 5000));
        users.add(new User(6, 0, "admin", "Admin", "9000000006", "admin123", 100000, 0));
        Sender ravi = new Sender("1001", "9876543210", "Ravi Kumar", "110001");
        ravi.beneficiaries.add(new Beneficiary("2001", "Anita Sharma", "123456789012", "SBIN0001234", "State Bank of India", false));
        ravi.beneficiaries.add(new Beneficiary("2002", "Mohan Das", "987654321098", "HDFC0004321", "HDFC Bank", true));
        senders.add(ravi);
        senders.add(new Sender("1002", "9876543211", "Sita Devi", "560001"));
        notifications.add("Welcome to Rentaria. Recharge, bills and money transfer in one place.");
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public Record record(String kind, User user, double amount) {
        Record r = new Record();
        r.id = records.size() + 1;
        r.kind = kind;
        r.userId = user.id;
        r.amount = amount;
        records.add(r);
        return r;
    }
}
