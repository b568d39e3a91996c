/*
 * Holds two balances that Gson reads from JSON. Both are boxed Doubles, so a missing key leaves
 * null, and unboxing that null throws.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BalanceInfo {
    @SerializedName("DMRBalance")
    @Expose
    private Double dmrBalance;
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }
}
