/*
 * onCreate reads the extras once, fills the sender number and shows only the section for the
 * chosen mode. submit then checks that section, builds and encrypts a JSON request, and sends it
 * to addSender or addBeneficiary through BeneficiaryRequestTask with three handlers. Only the
 * first handler leads to showResult, whose OK returns RESULT_OK. The other two only show a message
 * dialog. The loading dialog opens just before sending, and every handler path closes it.
 */
package co.rentaria.allEDMT.aAddSenderBeneficiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.rentaria.ConnectivityChecker;
import co.rentaria.R;
import co.rentaria.binding.ActivityAddBeneficiaryBinding;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.transfer.beneficiary.api.BeneficiaryRequestTask;
import co.rentaria.userContent.InputValidator;
import co.rentaria.userContent.Messages;

import org.json.JSONObject;

/**
 * Adds a money-transfer sender (extra Type "AddSender") or a beneficiary of the sender (Type
 * "AddBeneficiary") whose number comes in the extra SenderMobileNumber. The server's answer is
 * shown; after a success the screen hands the number back so that the caller looks it up again.
 */
public class AAddSenderBeneficiaryActivity extends AppCompatActivity {

    ActivityAddBeneficiaryBinding binding;
    ConnectivityChecker networkChecker = new ConnectivityChecker();
    DialogHelper dialogHelper;
    LoadingDialog progressHelper;
    String senderMobileNumber;
    /**
     * Fixed in onCreate. Any Type other than exactly "AddSender", including a missing extra, means
     * beneficiary mode.
     */
    boolean addSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_beneficiary);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
        dialogHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);

        senderMobileNumber = getIntent().getStringExtra("SenderMobileNumber");
        // Calling equals on the literal means a null Type gives false, not an exception.
        addSender = "AddSender".equals(getIntent().getStringExtra("Type"));
        // submit sends senderMobileNumber, not this field's text, so edits to the field are never
        // sent.
        binding.editSenderMobile.setText(senderMobileNumber);
        binding.layoutSender.setVisibility(addSender ? View.VISIBLE : View.GONE);
        binding.layoutBeneficiary.setVisibility(addSender ? View.GONE : View.VISIBLE);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        InputValidator iv = new InputValidator();
        JSONObject request = new JSONObject();
        try {
            // The sender number goes into the request in both modes.
            request.put("SenderMobileNumber", senderMobileNumber);
            if (addSender) {
                // Checks stop at the first invalid field, so only that field shows an error.
                if (!check(binding.editSenderName, iv.isNotEmpty(text(binding.editSenderName)), "sender name")
                        || !check(binding.editPinCode, iv.isValidPinCode(text(binding.editPinCode)), "pin code")) {
                    return;
                }
                request.put("SenderName", text(binding.editSenderName));
                request.put("PinCode", text(binding.editPinCode));
            } else {
                if (!check(binding.editBeneficiaryName, iv.isNotEmpty(text(binding.editBeneficiaryName)), "beneficiary name")
                        || !check(binding.editAccountNumber, iv.isValidAccountNumber(text(binding.editAccountNumber)), "account number")
                        || !check(binding.editIfsc, iv.isValidIfsc(text(binding.editIfsc)), "IFSC")
                        || !check(binding.editBankName, iv.isNotEmpty(text(binding.editBankName)), "bank name")) {
                    return;
                }
                request.put("BeneficiaryName", text(binding.editBeneficiaryName));
                request.put("AccountNumber", text(binding.editAccountNumber));
                // The IFSC is checked before it is uppercased, so isValidIfsc sees the text as
                // typed.
                request.put("IFSC", text(binding.editIfsc).toUpperCase());
                request.put("BankName", text(binding.editBankName));
            }
            // Network is checked after the fields, so field errors still show offline. When
            // offline no request is sent and no progress dialog opens.
            if (!networkChecker.isNetworkConnected(this)) {
                Toast.makeText(this, Messages.noInternet, Toast.LENGTH_LONG).show();
                return;
            }
            String data = new AesCipher().encrypt(request.toString());
            // A new key value is built for each request.
            String key = new KeyDataBuilder().build();
            ApiClient api = ApiClient.ApiClientHolder.create(ApiClient.class);
            progressHelper.show();
            // The handlers are passed in order. The first shows the decrypted text and ends with
            // the caller's result, the second only shows the decrypted text, and the third shows
            // the text as received, without decrypting.
            BeneficiaryRequestTask.send(addSender ? api.addSender(data, key) : api.addBeneficiary(data, key),
                    new BeneficiaryRequestTask.Handler() {
                        @Override
                        public void handle(String text) {
                            showResult(decrypt(text));
                        }
                    }, new BeneficiaryRequestTask.Handler() {
                        @Override
                        public void handle(String text) {
                            showMessage(decrypt(text));
                        }
                    }, new BeneficiaryRequestTask.Handler() {
                        @Override
                        public void handle(String text) {
                            showMessage(text);
                        }
                    });
        } catch (Exception e) {
            // A JSON or encryption error is only logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    private String text(EditText field) {
        // Every check and every sent value uses this trimmed text.
        return field.getText().toString().trim();
    }

    /** Shows the field's error and moves the focus to it when the check failed. */
    private boolean check(EditText field, boolean valid, String name) {
        if (!valid) {
            // The field label goes into the message format, e.g. "pin code".
            field.setError(String.format(Messages.invalidFieldFormat, name));
            field.requestFocus();
        }
        return valid;
    }

    private String decrypt(String body) {
        try {
            return new AesCipher().decrypt(body);
        } catch (Exception e) {
            // An answer that fails to decrypt shows the default message instead.
            return Messages.defaultMessage;
        }
    }

    private void showMessage(String message) {
        progressHelper.hide();
        dialogHelper.showMessageDialog(message);
    }

    /** Shows the server's answer; its OK hands the sender's number back to the caller. */
    private void showResult(String message) {
        progressHelper.hide();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the button closes it, and back cannot skip handing the result
        // back.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent result = new Intent();
                // The caller gets back the same number it passed in, under the same extra name.
                result.putExtra("SenderMobileNumber", senderMobileNumber);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the home arrow sets no result, so the caller receives RESULT_CANCELED.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
