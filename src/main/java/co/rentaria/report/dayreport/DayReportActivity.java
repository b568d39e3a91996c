/*
 * Fetches the transactions of one day. The date field starts at today in dd/MM/yyyy form, and a
 * tap on it opens a picker that rewrites it. Opening the screen or pressing Show calls loadReport,
 * which clears the list, encrypts {"Date": date} with AesCipher and sends it under the DayReport
 * key. The ScreenRouter holding this screen answers through handleReport or handleFailureResponse.
 * handleReport decrypts the body, reads it as a JSON array of BillReport and lists it with
 * LastTransactionAdapter. The picker writes date and loadReport reads it, so a picked day takes
 * effect only on the next Show.
 */
package co.rentaria.report.dayreport;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.R;
import co.rentaria.adapter.LastTransactionAdapter;
import co.rentaria.binding.ActivityDayReportBinding;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BillReport;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Day report: the user's transactions of one day (today unless another date is picked), listed as
 * in the last transaction report.
 */
public class DayReportActivity extends AppCompatActivity implements DayReport {

    ActivityDayReportBinding binding;
    DialogHelper messageDialog;
    LoadingDialog progressHelper;
    /** The day asked for, dd/MM/yyyy. */
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        SpannableString title = new SpannableString("Day Report");
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        messageDialog = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        binding.reportList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Gives the first request a day even if the picker is never used.
        date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.dateText.setText(date);

        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today, not on the day already chosen.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(DayReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker counts months from 0, hence month + 1, and day and month are
                        // padded to two digits so the ddMMyyyy parse lines up. For example, day 5
                        // with month index 2 gives "0503" followed by the year, which becomes
                        // "05/03/" followed by the year.
                        date = DateFormatter.convertFormat(String.format("%02d%02d%d", day, month + 1, year), "ddMMyyyy", "dd/MM/yyyy");
                        binding.dateText.setText(date);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadReport();
            }
        });
        loadReport();
    }

    /** Sends the day asked for; the rows come back through handleReport. */
    void loadReport() {
        // Clearing first means an error or an empty answer leaves the list blank rather than
        // showing the rows of the previous day.
        binding.reportList.setAdapter(null);
        try {
            JSONObject request = new JSONObject();
            request.put("Date", date);
            ScreenRouter router = new ScreenRouter();
            router.dayReport = this;
            router.sendRequest(new AesCipher().encrypt(request.toString()), new KeyDataBuilder().build(), "DayReport");
            // The dialog is shown only after the request was sent; if building or encrypting
            // throws, the stack trace is printed and no dialog appears.
            progressHelper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // The decrypted failure text is shown as it is; if decryption throws, no message
            // appears.
            showMessage(new AesCipher().decrypt(encryptedBody));
        } catch (Exception e) {
        }
    }

    @Override
    public void handleReport(String encryptedBody) {
        try {
            // The decrypted text must be a JSON array of BillReport objects; an exception in
            // decryption or parsing leaves the list cleared.
            ArrayList<BillReport> rows = new Gson().fromJson(new AesCipher().decrypt(encryptedBody), new TypeToken<ArrayList<BillReport>>() {
            }.getType());
            // Gson returns null for an empty input, so no adapter is set in that case.
            if (rows != null) {
                binding.reportList.setAdapter(new LastTransactionAdapter(this, rows));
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
