package co.rentaria.model;

/**
 * Amount is a whole-number Integer and may be null, and unboxing a null amount throws. Status and
 * DOC are plain Strings.
 */
public class RechargeDetail {
    @b.a.c.v.c_2("ConsumerNumber")
    @b.a.c.v.a_2
    private String consumerNumber;
    @b.a.c.v.c_2("DOC")
    @b.a.c.v.a_2
    private String doc;
    @b.a.c.v.c_2("RechargeID")
    @b.a.c.v.a_2
    private Integer rechargeId;
    @b.a.c.v.c_2("Amount")
    @b.a.c.v.a_2
    private Integer amount;
    @b.a.c.v.c_2("Status")
    @b.a.c.v.a_2
    private String status;

    public Integer getAmount() {
        return amount;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getStatus() {
        return status;
    }
}
