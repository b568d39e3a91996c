package co.rentaria.model;

/**
 * Both balances are boxed, so a missing value comes back as null and unboxing it throws.
 */
public class BalanceInfo {
    @b.a.c.v.c_2("DMRBalance")
    @b.a.c.v.a_2
    private Double dmrBalance;
    @b.a.c.v.c_2("CurrentBalance")
    @b.a.c.v.a_2
    private Double currentBalance;

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }
}
