package co.rentaria.model;

import java.util.List;

/**
 * records starts as null, not an empty list, so getRecords returns null when nothing filled it.
 */
public class RecordsResponse {
    @b.a.c.v.c_2("records")
    @b.a.c.v.a_2
    private List<PlanItem> records = null;

    public List<PlanItem> getRecords() {
        return records;
    }

    /**
     * PlanItem is a non-static inner class, so each instance needs an enclosing RecordsResponse.
     * Every field, including Balance and MonthlyRecharge, is a String.
     */
    public class PlanItem {
        @b.a.c.v.c_2("status")
        @b.a.c.v.a_2
        private String status;
        @b.a.c.v.c_2("customerName")
        @b.a.c.v.a_2
        private String customerName;
        @b.a.c.v.c_2("planname")
        @b.a.c.v.a_2
        private String planName;
        @b.a.c.v.c_2("MonthlyRecharge")
        @b.a.c.v.a_2
        private String monthlyRecharge;
        @b.a.c.v.c_2("NextRechargeDate")
        @b.a.c.v.a_2
        private String nextRechargeDate;
        @b.a.c.v.c_2("Balance")
        @b.a.c.v.a_2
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
