/*
 * Lets the user replace the mobile number stored in UserSession, following a view–presenter split:
 * this activity implements ChangeMobileNumberViewContract and hands every decision to a
 * ChangeMobileNumberPresenter it creates in onCreate. A tap on the change button goes to
 * presenter.onChangeClicked, which reads the three fields through the getters below and either
 * shows a required-field or mismatch message or opens the confirm dialog. Only the dialog's
 * positive button triggers presenter.sendChangeRequest. The presenter then reports back through
 * showProgress, showMessage and showSuccessDialog, and that last one also writes the new number
 * into the session. All view fields are assigned in onCreate, so every callback here depends on
 * onCreate having run first.
 */
package co.rentaria.changeMobileNumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.rentaria.R;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

public class ChangeMobileNumberActivity extends AppCompatActivity  implements ChangeMobileNumberViewContract{

    /**
     * Assigned by findViewById in onCreate and null until then; the getters below read them on
     * every call, so they always return the current text.
     */
    EditText oldMobileField,newMobileField,confirmMobileField;
    Button changeButton;
    LoadingDialog progress;
    /**
     * Captured when the object is built and is the activity itself; it is used as the owner when
     * confirm dialogs are constructed.
     */
    Context context = this;
    ChangeMobileNumberPresenterContract presenter;
    DialogHelper alertHelper;

    @Override
    public String getNewMobileNumber() {
        return newMobileField.getText().toString().trim();
    }

    @Override
    public String getConfirmMobileNumber() {
        // Trimmed like the new number, so surrounding spaces do not fail the equality check.
        return confirmMobileField.getText().toString().trim();
    }

    @Override
    public void showConfirmMobileRequired() {
        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"Confirm mobile no"));

    }

    @Override
    public void hideProgress() {
        // Guarded so that a hide request that arrives before onCreate has created the loading
        // dialog does nothing instead of throwing.
        if(progress != null)
        progress.hide();

    }

    @Override
    public void showMessage(String message) {

        alertHelper.showMessageDialog(message);
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void showSuccessDialog(String message) {
        // Reads the field at the time the reply arrives, not the number that was sent. The stored
        // value is also what onCreate puts into the old-number field the next time this screen
        // opens.
        UserSession.mobileNumber = getNewMobileNumber();
        alertHelper.showAlertDialog(message);

    }

    @Override
    public void showConfirmDialog() {
        // A new dialog is built on each call. Because it is not cancelable, only its two buttons
        // can close it.
        final Dialog confirmDialog = new Dialog(context);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);

        TextView text = confirmDialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change mobile number...");

        Button positive = (Button) confirmDialog.findViewById(R.id.btn_dialog);
        Button negative = (Button) confirmDialog.findViewById(R.id.btnNo);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog is dismissed. The presenter shows
                // progress itself once routing returns.
                presenter.sendChangeRequest();

                confirmDialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling asks for the soft keyboard to be visible again, so the user can go
                // back to editing the numbers.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);

        oldMobileField = (EditText) findViewById(R.id.editOldMobilNo);
        // The field is read-only and filled from the session. The presenter's old-number check
        // fails only when UserSession.mobileNumber is empty or blank.
        oldMobileField.setFocusable(false);
        oldMobileField.setText(UserSession.mobileNumber);
        newMobileField = (EditText) findViewById(R.id.editNewMobilNo);
        confirmMobileField = (EditText) findViewById(R.id.editConfirmMobilNo);
        changeButton = (Button) findViewById(R.id.btnChange);
        alertHelper = new DialogHelper(this);
        progress = new LoadingDialog(this);
        presenter = new ChangeMobileNumberPresenter(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Change Mobile Number");
            Spannable text = new SpannableString("Change Mobile Number");
            // The span end of 20 is the length of "Change Mobile Number". If the title text
            // changes, this index must change with it, or setSpan will throw for an out-of-range
            // end.
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(text);

            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation and confirmation both live in the presenter; the click itself carries
                // no data.
                presenter.onChangeClicked();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow simply closes this screen, and the event is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOldMobileRequired() {
        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"Old mobile no"));
    }

    @Override
    public void showNewMobileRequired() {
        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"New mobile no"));
    }

    @Override
    public String getOldMobileNumber() {
        return oldMobileField.getText().toString().trim();
    }

}
