/*
 * Purchase report screen: the user picks from and to dates in date pickers and, for some user
 * types, a transaction type, then Show hands control to PurchaseReportPresenterImpl. The presenter
 * reads these choices back through the PurchaseReportView getters and answers through showLoading,
 * showReport, showMessage and the date error methods. Dates are kept as dd/MM/yyyy for the request
 * and shown as dd MMMM yyyy. UserSession.userType, read once in onCreate, decides which rows of
 * the layout are visible.
 */
package co.rentaria.purchaseReport;

import androidx.appcompat.app.AppCompatActivity;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.adapter.PurchaseListAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceTransferDetail;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.DateFormatter;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.TransactionTypes;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView{

    TextView fromDateText, toDateText;
    RecyclerView recyclerView;
    Button showButton;
    PurchaseListAdapter reportAdapter;
    Spinner typeSpinner;
    ArrayAdapter<String> typeAdapter;

    LinearLayout spinnerLayout, receiveTextLayout, senderTextLayout;

    /**
     * An empty string means no date has been picked yet; the presenter stops with a required-field
     * dialog while either one is empty.
     */
    String fromDate = "", toDate = "";
    Calendar calendar;

    DialogHelper toaster;
    LoadingDialog loadingDialog;

    PurchaseReportPresenter presenter;
    /**
     * Returned by getSelectedType until the spinner listener stores an entry of
     * TransactionTypes.types.
     */
    String selectedType ="Credit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Purchase Report");
        // The title is first set as plain text; this string gets a white span further down and
        // then replaces it.
        SpannableString s = new SpannableString("Purchase Report");


        Drawable drawable = this.getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(drawable);

        recyclerView = findViewById(R.id.listv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list stays empty until showReport installs an adapter.
        recyclerView.setAdapter(null);

        typeSpinner = findViewById(R.id.spType);
        spinnerLayout = findViewById(R.id.LaySpinner);
        receiveTextLayout = findViewById(R.id.LayReceiveText);
        senderTextLayout = findViewById(R.id.LaySenderText);

        LinearLayout dateFieldBackground = findViewById(R.id.dateFieldBackground);

        fromDateText = findViewById(R.id.txtFromDate);
        toDateText = findViewById(R.id.txtToDate);

        showButton = findViewById(R.id.btnShow);

        // The span covers characters 0 to 15, the whole of "Purchase Report"; change 15 if the
        // title changes.
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // The spinner shows TransactionTypes.types, the same array the selection listener indexes.
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TransactionTypes.types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        toaster = new DialogHelper(this);
        loadingDialog = new LoadingDialog(this);

        presenter = new PurchaseReportPresenterImpl(this);

        // UserSession.userType must not be null here, or equals throws. Retailers keep only the
        // receive row, API users see none of the three rows, and every other type sees only the
        // spinner.
        if (UserSession.userType.equals(UserType.RETAILER)) {

            // Chooses entry 1 of TransactionTypes.types before the spinner is hidden, so retailers
            // cannot pick a different type.
            typeSpinner.setSelection(1);

            /**
             * View.VISIBLE shows the spinner on the screen
             * View.GONE hides it
             */

            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        } else if (UserSession.userType.equals(UserType.API_USER)) {
            // API_USER hides the spinner and both text rows.
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
            receiveTextLayout.setVisibility(View.GONE);
        } else {
            receiveTextLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        }


        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Calendar on each tap opens the picker at today, not at the date picked
                // before.
                calendar = Calendar.getInstance();

                // fromDateListener is only assigned further down in onCreate, but clicks arrive
                // after onCreate returns, so the field is set by then.
                new DatePickerDialog(PurchaseReportActivity.this,
                        fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calendar = Calendar.getInstance();

                new DatePickerDialog(PurchaseReportActivity.this,
                        toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based
                String pickedDate = String.format("%02d%02d%d", day, month + 1, year);

                // For example, day 5 and zero-based month 2 become "0503" followed by the year,
                // stored as "05/03/" plus the year and shown as "05 March" plus the year. The year
                // is not padded, so four-digit years are what match yyyy.
                fromDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd/MM/yyyy");

                String dateShow = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd MMMM yyyy");

                fromDateText.setText(dateShow);
                // Clears any error marker left on the field.
                fromDateText.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based
                String pickedDate = String.format("%02d%02d%d", day, month + 1, year);

                // Same conversion as the from date, stored in toDate for getToDate.
                toDate = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd/MM/yyyy");

                String dateShow = DateFormatter.convertFormat(pickedDate, "ddMMyyyy", "dd MMMM yyyy");

                toDateText.setText(dateShow);
                toDateText.setError(null);
            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All checks happen in the presenter; the button only starts the request.
                presenter.requestReport();
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the same array that was given to typeAdapter.
                selectedType = TransactionTypes.types[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Instance fields assigned inside onCreate and read by the date click listeners.
     */
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; with no break, control still reaches the
            // super call.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        toaster.showMessageDialog(message);
    }

    @Override
    public void showReport(ArrayList<BalanceTransferDetail> transferList) {
        // A new adapter each time replaces the whole previous list.
        reportAdapter = new PurchaseListAdapter(transferList);
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showFromDateError() {
        // Messages.requiredFieldFormat is filled in with the name of the missing field.
        String s = String.format(Messages.requiredFieldFormat, "From Date");
        toaster.showMessageDialog(s);
    }

    @Override
    public void showToDateError() {
        String s = String.format(Messages.requiredFieldFormat, "To Date");
        toaster.showMessageDialog(s);
    }

    @Override
    public String getSelectedType() {
        return selectedType;
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }
}
