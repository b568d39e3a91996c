package co.rentaria.beneficiary;

import android.app.Dialog;
import android.view.View;

import co.rentaria.userContent.SenderSession;

/**
 * Stores the bank name and trimmed account number in SenderSession before verifyBeneficiary. The
 * presenter's verifyBeneficiary reads SenderSession.bankNameText.
 */
class VerifyConfirmListener implements View.OnClickListener {
    final VerifyClickListener outer;
    final Dialog dialog;
    VerifyConfirmListener(VerifyClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        SenderSession.bankNameText = outer.beneficiary.getBankName();
        SenderSession.verifiedAccountNumber = outer.beneficiary.getAccountNumber().trim();
        outer.adapter.listener.verifyBeneficiary(outer.beneficiary.getIfscCode().trim(), outer.beneficiary.getBeneficiaryName());
        dialog.dismiss();
    }
}
