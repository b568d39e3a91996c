/*
 * Parses a JSON object whose "records" array becomes a list of CustomerRecord. Each record holds a
 * customer's status, name, plan, monthly recharge, next recharge date and balance as Strings.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class RecordsResponse {
    @SerializedName("records")
    @Expose
    private List<CustomerRecord> records = null;

    public List<CustomerRecord> getRecords() {
        return records;
    }

    /**
     * CustomerRecord is a non-static inner class, so each instance needs an enclosing RecordsResponse.
     * Every field, including Balance and MonthlyRecharge, is a String.
     */
    public class CustomerRecord {
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("customerName")
        @Expose
        private String customerName;
        /**
         * The JSON key is the lower-case "planname", unlike the differently cased keys beside it;
         * the match must be exact.
         */
        @SerializedName("planname")
        @Expose
        private String planName;
        @SerializedName("MonthlyRecharge")
        @Expose
        private String monthlyRecharge;
        /**
         * The next recharge date stays the raw string; no date parsing happens here.
         */
        @SerializedName("NextRechargeDate")
        @Expose
        private String nextRechargeDate;
        @SerializedName("Balance")
        @Expose
        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public String getPlanName() {
            return planName;
        }

        public String getStatus() {
            return status;
        }
    }
}
