/*
 * Shows simple one-button message dialogs on the Context passed in at construction. Both methods
 * build an untitled, non-cancelable dialog from R.layout.dialog, put the message in its text view
 * and close it when OK is pressed. The two methods do the same thing. Each call creates and shows
 * a new dialog, so the context must be one that can host a window, such as an Activity.
 */
package co.rentaria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import co.rentaria.R;

public class DialogHelper {

    Context context;

    public DialogHelper(Context context)
    {
        this.context = context;
    }

    public void showMessageDialog(String message)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and taps outside the dialog do nothing; only the OK button
        // closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView)dialog.findViewById(R.id.text_dialog);
        tv_message.setText(message);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public void showAlertDialog(String message)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView)dialog.findViewById(R.id.text_dialog);
        tv_message.setText(message);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
