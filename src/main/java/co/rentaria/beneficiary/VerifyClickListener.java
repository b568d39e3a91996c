/*
 * Handles a tap on a row's verify button by opening a confirmation dialog built from the shared
 * warning layout. The close icon and the No button only dismiss it. Yes hands this listener and
 * the dialog to VerifyConfirmListener, which starts verification for the same beneficiary and
 * dismisses. Because the dialog is not cancellable, one of those three controls must close it.
 */
package co.rentaria.beneficiary;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.rentaria.R;
import co.rentaria.transfer.beneficiary.model.Beneficiary;

class VerifyClickListener implements View.OnClickListener {
    final BeneficiaryAdapter adapter;
    final Beneficiary beneficiary;
    /**
     * The adapter supplies the context for the dialog and, through VerifyConfirmListener, the
     * fragment that starts verification.
     */
    VerifyClickListener(BeneficiaryAdapter adapter, Beneficiary beneficiary ) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }
    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        final TextView dialogWindow = (TextView) dialog.findViewById(R.id.text_dialog);
        final TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText(adapter.context.getResources().getString(R.string.app_name));
        dialogWindow.setText("Are you sure to verify this beneficiary's account?");

        Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        ImageView close = (ImageView) dialog.findViewById(R.id.btnClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new VerifyConfirmListener(this,dialog));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
