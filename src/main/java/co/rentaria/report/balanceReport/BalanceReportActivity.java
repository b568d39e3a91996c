/*
 * Runs the balance report screen: the user picks a from date, a to date and a report type, and a
 * search asks the presenter to fetch the matching transactions and show them. The chosen dates are
 * kept as dd/MM/yyyy strings and the type as a string in fields, and the presenter reads them back
 * through the view getters when loadReport runs. Results come back through showReport, and the
 * presenter drives the loader and message dialogs. The dialogs, presenter, list and pickers are
 * all set up in onCreate, so the view callbacks rely on it having run.
 */
package co.rentaria.report.balanceReport;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.adapter.ReportAdapter;
import co.rentaria.binding.BalanceReportBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.TransactionDetail;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.DateFormatter;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.TransactionTypes;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the BalanceReportView for BalanceReportPresenterImpl, feeding it the inputs and showing
 * what it returns.
 */
public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {

    BalanceReportBinding binding;
    DialogHelper messageDialog;
    LoadingDialog progressHelper;
    ReportAdapter reportAdapter;
    BalanceReportPresenter reportPresenter;
    RecyclerView reportList;
    ArrayAdapter<String> transactionTypeAdapter;
    /**
     * Starts as "Receive", one of the three values loadReport handles, and is replaced whenever
     * the spinner reports a selection.
     */
    String transactionType = "Receive";
    /**
     * Rebuilt on every date click, so each picker opens on today's date rather than on the last
     * date picked.
     */
    Calendar calendar;
    /**
     * An empty value counts as not picked and makes loadReport report an error, but onCreate fills
     * both dates with today, so they start out non-empty.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Assigned later in onCreate, after the click handlers that use them.
     */
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;

    /**
     * Sets both dates to today in dd/MM/yyyy, the same format the pickers store, so a search can
     * run without picking anything, and clears any field error.
     */
    private void setDefaultDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        this.fromDate = currentDateandTime;
        this.toDate = currentDateandTime;
        this.binding.toDateText.setText(currentDateandTime);
        this.binding.toDateText.setError(null);
        this.binding.fromDateText.setText(currentDateandTime);
        this.binding.fromDateText.setError(null);
    }

    /**
     * Has the same effect as setDefaultDates; onCreate calls this one before the user-type branch
     * and the other after it, so both fields end on today either way.
     */
    private void setCurrentDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        this.toDate = currentDateandTime;
        this.fromDate = currentDateandTime;
        this.binding.toDateText.setText(currentDateandTime);
        this.binding.toDateText.setError(null);
        this.binding.fromDateText.setText(currentDateandTime);
        this.binding.fromDateText.setError(null);
    }

    @Override
    public void showProgress() {
        this.progressHelper.show();
    }

    @Override
    public void showMessage(String message) {
        this.messageDialog.showMessageDialog(message);
    }

    @Override
    public void showReport(ArrayList<TransactionDetail> arrayList) {
        // Each result gets a new adapter that replaces the old one; the search button has already
        // cleared the list before the request.
        this.reportAdapter = new ReportAdapter(arrayList);
        this.reportList.setAdapter(this.reportAdapter);
    }

    @Override
    public void hideProgress() {
        this.progressHelper.hide();
    }

    @Override
    public void showFromDateError() {
        // Messages.requiredFieldFormat is used as a format string and filled with the field label.
        messageDialog.showMessageDialog(String.format(Messages.requiredFieldFormat, "From Date"));
    }

    @Override
    public String getTransactionType() {
        return this.transactionType;
    }

    @Override
    public String getFromDate() {
        return this.fromDate;
    }

    @Override
    public String getToDate() {
        return this.toDate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first, because the date setters and listeners below write into views reached
        // through the binding.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_report);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Balance Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString spannableString = new SpannableString("Balance Report");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        setCurrentDates();
        this.reportList = (RecyclerView) findViewById(R.id.listv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        this.reportList.setLayoutManager(layoutManager);
        this.reportList.setItemAnimator(new DefaultItemAnimator());
        // The list stays empty until a report arrives.
        this.reportList.setAdapter(null);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Balance Report".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        // The spinner entries come straight from TransactionTypes.reportTypes, and the selection
        // listener indexes that same array.
        this.transactionTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TransactionTypes.reportTypes);
        this.transactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.typeSpinner.setAdapter(this.transactionTypeAdapter);
        // The alternate layout is hidden by default and made visible only in the retailer branch
        // below.
        this.binding.alternateLayout.setVisibility(View.GONE);
        this.messageDialog = new DialogHelper(this);
        this.progressHelper = new LoadingDialog(this);
        // Created after the dialogs, because the presenter calls showProgress and showMessage back
        // through this view.
        this.reportPresenter = new BalanceReportPresenterImpl(this);
        // This user type gets a preselected report type and the alternate layout
        if (UserSession.userType.equals(UserType.RETAILER)) {
            // Picks index 1 of TransactionTypes.reportTypes and hides the default layout.
            this.binding.typeSpinner.setSelection(1);
            this.binding.defaultLayout.setVisibility(View.GONE);
            this.binding.alternateLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.alternateLayout.setVisibility(View.GONE);
        }
        setDefaultDates();
        this.binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalanceReportActivity.this.calendar = Calendar.getInstance();
                BalanceReportActivity activity = BalanceReportActivity.this;
                // fromDateListener is read when the click happens, so it finds the listener
                // assigned further down even though this handler is registered first.
                new DatePickerDialog(activity, activity.fromDateListener, activity.calendar.get(Calendar.YEAR), BalanceReportActivity.this.calendar.get(Calendar.MONTH), BalanceReportActivity.this.calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        this.binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalanceReportActivity.this.calendar = Calendar.getInstance();
                BalanceReportActivity activity = BalanceReportActivity.this;
                new DatePickerDialog(activity, activity.toDateListener, activity.calendar.get(Calendar.YEAR), BalanceReportActivity.this.calendar.get(Calendar.MONTH), BalanceReportActivity.this.calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        this.fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. For example, day 5 with month
                // index 2 gives "0503" followed by the year, which is then read as ddMMyyyy. The
                // request keeps dd/MM/yyyy, while the field shows the month spelled out.
                String pickedDate = String.format("%02d%02d%d", dayOfMonth, month + 1, year);
                BalanceReportActivity.this.fromDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd/MM/yyyy");
                String displayDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd MMMM yyyy");
                // The field shows the spelled-out month, while fromDate keeps dd/MM/yyyy for the
                // request.
                BalanceReportActivity.this.binding.fromDateText.setText(displayDate);
                BalanceReportActivity.this.binding.fromDateText.setError(null);
            }
        };
        // Mirrors the from-date listener but writes toDate and toDateText.
        this.toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                String pickedDate = String.format("%02d%02d%d", dayOfMonth, month + 1, year);
                BalanceReportActivity.this.toDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd/MM/yyyy");
                String displayDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd MMMM yyyy");
                BalanceReportActivity.this.binding.toDateText.setText(displayDate);
                BalanceReportActivity.this.binding.toDateText.setError(null);
            }
        };
        this.binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears old rows first, so a failed or unparsable response leaves an empty list
                // instead of stale results.
                BalanceReportActivity.this.reportList.setAdapter(null);
                BalanceReportActivity.this.reportPresenter.loadReport();
            }
        });
        this.binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                BalanceReportActivity activity = BalanceReportActivity.this;
                // The position indexes the same array the spinner adapter was built from, so the
                // two must stay in step.
                activity.transactionType = TransactionTypes.reportTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow closes the screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showToDateError() {
        // Same as showFromDateError, with the To Date label.
        messageDialog.showMessageDialog(String.format(Messages.requiredFieldFormat, "To Date"));
    }

}
