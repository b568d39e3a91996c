/*
 * Wraps a non-cancelable, indeterminate ProgressDialog that uses the launcher icon, with show and
 * hide calls that forward to it.
 */
package co.rentaria.progress;

import android.app.ProgressDialog;
import android.content.Context;

import co.rentaria.R;

public class LoadingDialog {

    ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait");
        dialog.setIndeterminate(true);
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

        // Back presses and outside touches cannot close it; only hide() dismisses it.
        dialog.setCancelable(false);
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

}
