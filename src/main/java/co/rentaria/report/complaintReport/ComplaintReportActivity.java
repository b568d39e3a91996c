/*
 * Loads the complaint list as soon as the screen opens. onCreate sets up the toolbar, dialogs and
 * list, registers itself on a new ScreenRouter, sends the ViewComplaint request and shows the
 * progress dialog. The router answers through the ComplaintReport methods. handleComplaintList
 * decrypts the body with AesCipher, reads it as a JSON array of ComplaintItem and hands it to a
 * ComplaintAdapter. handleFailureResponse decrypts the body and shows its text. There is no reload
 * on this screen; reopening it fetches the list again.
 */
package co.rentaria.report.complaintReport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.R;
import co.rentaria.adapter.ComplaintAdapter;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.progress.LoadingDialog;

import java.util.ArrayList;

/** Complaint report: the complaints filed with Add Complaint and their status, loaded on open. */
public class ComplaintReportActivity extends AppCompatActivity implements ComplaintReport {

    RecyclerView complaintList;
    DialogHelper messageDialog;
    LoadingDialog progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        SpannableString title = new SpannableString("Complaint Report");
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        messageDialog = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        complaintList = findViewById(R.id.listView);
        complaintList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The router gets this screen before the request goes out, because the answer comes back
        // through its complaintReport field.
        ScreenRouter router = new ScreenRouter();
        router.complaintReport = this;
        // The body is the empty string, while the other requests send an encrypted JSON object;
        // only the key data and the ViewComplaint key go with it.
        router.sendRequest("", new KeyDataBuilder().build(), "ViewComplaint");
        // Stays up until hideProgress is called.
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    public void showMessage(String message) {
        messageDialog.showMessageDialog(message);
    }

    @Override
    public void handleFailureResponse(String encryptedBody) {
        try {
            // The failure body is encrypted like the list, and its decrypted text is shown as it
            // is; if decryption throws, no message appears.
            showMessage(new AesCipher().decrypt(encryptedBody));
        } catch (Exception e) {
        }
    }

    @Override
    public void handleComplaintList(String encryptedBody) {
        try {
            // The decrypted text must be a JSON array of ComplaintItem objects; an exception in
            // decryption or parsing leaves the list as it was.
            ArrayList<ComplaintItem> complaints = new Gson().fromJson(new AesCipher().decrypt(encryptedBody), new TypeToken<ArrayList<ComplaintItem>>() {
            }.getType());
            // Gson returns null for an empty input, so this check keeps the adapter from being
            // built on null.
            if (complaints != null) {
                complaintList.setAdapter(new ComplaintAdapter(complaints));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
