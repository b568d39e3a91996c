/*
 * The getters read the form, the show*Error methods flag one field, and showConfirmDialog comes
 * before submission. The remaining methods receive results. Implementations may leave callbacks
 * they do not need empty or return constants, as PostpaidRechargeFragment does for the operator
 * name, plans, R-offers and customer info.
 */
package co.rentaria.recharge;

import co.rentaria.model.BillReport;

import java.util.ArrayList;

/**
 * A recharge screen (Mobile, Postpaid, DTH) as RechargePresenter sees it: the form's values, its
 * errors, and the answers of the recharge, plan, R-offer and customer-info requests.
 */
public interface RechargeView {

    String getConsumerNo();

    String getAmount();

    String getOperatorName();

    String getOperatorId();

    String getServiceId();

    Integer getOperatorPosition();

    void showConsumerNoError();

    void showAmountError();

    void showOperatorError();

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showError(String error);

    void showConfirmDialog();

    void showRechargeResult(String message);

    void showTransactions(ArrayList<BillReport> transactions);

    void updateOperatorList(ArrayList<Object> operators);

    void openPlans(String plansResponse);

    void showROfferPlans(String rofferResponse);

    void showCustomerInfo(String customerInfo);
}
