/*
 * Each handle method receives the body still encrypted, so the implementation must decrypt it
 * before use.
 */
package co.rentaria.recharge;

/**
 * What ScreenRouter calls on the recharge screens' presenter (keys Operator, Recharge and
 * LastTransactionInRecharge).
 */
public interface RechargeContract {

    void hideProgress();

    void showMessage(String message);

    void handleOperatorResponse(String encryptedResponse);

    void handleRechargeResponse(String encryptedResponse);

    void handleLastTransactionResponse(String encryptedResponse);

    void handleLastTransactionFailure(String encryptedResponse);
}
