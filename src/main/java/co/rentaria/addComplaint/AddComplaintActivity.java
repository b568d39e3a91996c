/*
 * Shows the add-complaint form and acts as the view for AddComplaintPresenterImpl, which it
 * creates in onCreate and calls from the submit button. Spinner listeners store the chosen subject
 * and operator in fields that the getters return, while the text getters read the edit fields at
 * the time of the call. Choosing the "Other Complaint" subject hides the operator, transaction
 * number and customer number inputs; for that subject the presenter asks only for a description.
 * Validation messages and server results come back through the show and onComplaint methods as
 * dialogs.
 */
package co.rentaria.addComplaint;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.rentaria.R;
import co.rentaria.dialog.DialogHelper;

public class AddComplaintActivity extends AppCompatActivity implements AddComplaintView {
    Button addButton, resetButton;
    EditText descriptionField, transactionNoField, customerNumberField;
    Spinner subjectSpinner, operatorSpinner;
    TextView transactionNoLabel, operatorLabel, customerNumberLabel;

    DialogHelper alertHelper;
    AddComplaintPresenter presenter;


    /**
     * subjectItem holds the adapter's item text and is used only for the visibility switch, while
     * selectedSubject holds the array entry at the same position and is what the presenter
     * validates and sends.
     */
    String subjectItem;
    String selectedSubject, selectedOperator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The presenter constructor only keeps this reference, so building it before the views are
        // bound is fine: the getters are first called from the submit click.
        presenter = new AddComplaintPresenterImpl(this);
        alertHelper = new DialogHelper(this);
        addButton = (Button) findViewById(R.id.btnAddComplaint);
        resetButton = (Button) findViewById(R.id.btnReset);

        descriptionField = (EditText) findViewById(R.id.edtDescription);
        transactionNoField = (EditText) findViewById(R.id.edtTransactionNo);
        customerNumberField = (EditText) findViewById(R.id.edtCustomernumber);

        subjectSpinner = (Spinner) findViewById(R.id.spSubject);
        operatorSpinner = (Spinner) findViewById(R.id.spOperatorr);

        transactionNoLabel = (TextView) findViewById(R.id.txttranno);
        operatorLabel = (TextView) findViewById(R.id.txtoperator);
        customerNumberLabel = (TextView) findViewById(R.id.txtcustno);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Add Complaint");
        // The title is set again as a span so that it is drawn in white; the range 0 to 13 covers
        // every character of "Add Complaint", which is 13 characters long.
        SpannableString title = new SpannableString("Add Complaint");
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Each spinner row uses a custom layout, with the entry text placed in its R.id.txt view.
        final ArrayAdapter<String> operatorAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt, getResources().getStringArray(R.array.operator));
        operatorSpinner.setAdapter(operatorAdapter);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the same array that fed the adapter, so the position maps directly to the
                // entry. selectedOperator stays null until this listener first fires.
                selectedOperator = getResources().getStringArray(R.array.operator)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        final ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt, getResources().getStringArray(R.array.subject));
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the same subject array that fed the adapter, so
                // selectedSubject and subjectItem end up as the same string.
                selectedSubject = getResources().getStringArray(R.array.subject)[position];
                subjectItem = (String) subjectSpinner.getItemAtPosition(position);
                // Other Complaint hides the operator, transaction number and customer number
                // inputs together with their labels, and any other subject shows them again.
                // Hidden fields keep their text, and the getters still return it to the presenter.
                if (subjectItem.equalsIgnoreCase("Other Complaint")) {
                    operatorSpinner.setVisibility(View.GONE);
                    transactionNoField.setVisibility(View.GONE);
                    operatorLabel.setVisibility(View.GONE);
                    transactionNoLabel.setVisibility(View.GONE);
                    customerNumberField.setVisibility(View.GONE);
                    customerNumberLabel.setVisibility(View.GONE);
                } else {
                    operatorSpinner.setVisibility(View.VISIBLE);
                    transactionNoField.setVisibility(View.VISIBLE);
                    operatorLabel.setVisibility(View.VISIBLE);
                    transactionNoLabel.setVisibility(View.VISIBLE);
                    customerNumberField.setVisibility(View.VISIBLE);
                    customerNumberLabel.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and sending both happen inside the presenter; the activity only
                // supplies values through its getters.
                presenter.onSubmitClicked();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId(); //Check if it's the "home" button id
        // The toolbar's up arrow closes this screen, and the event is still passed on to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties the three text fields and moves both spinners to their first entry. When that
     * changes the selection, the listeners update selectedSubject, selectedOperator and field
     * visibility to match.
     */
    private void clearForm() {
        descriptionField.setText("");
        transactionNoField.setText("");
        customerNumberField.setText("");
        subjectSpinner.setSelection(0);
        operatorSpinner.setSelection(0);
    }

    @Override
    public String getOperator() {
        return selectedOperator;
    }

    @Override
    public String getTransactionNumber() {
        return transactionNoField.getText().toString();
    }

    @Override
    public String getCustomerNumber() {
        return customerNumberField.getText().toString();
    }

    @Override
    public void showOperatorRequired() {
        alertHelper.showMessageDialog("Please select operator");
    }

    @Override
    public void showDescriptionRequired() {
        alertHelper.showMessageDialog("Please enter description");
    }

    @Override
    public void showSubjectRequired() {
        alertHelper.showMessageDialog("Please select subject");
    }

    @Override
    public void showTransactionNumberRequired() {
        alertHelper.showMessageDialog("Please enter transaction number");
    }

    @Override
    public void showCustomerNumberRequired() {
        alertHelper.showMessageDialog("Please enter cunstomer number");
    }

    @Override
    public String getSubject() {
        return selectedSubject;
    }

    @Override
    public String getDescription() {
        return descriptionField.getText().toString();
    }

    @Override
    public void onComplaintAdded(String message) {
        alertHelper.showMessageDialog(message);
        clearForm();
    }

    @Override
    public void onComplaintFailed(String message) {
        alertHelper.showAlertDialog(message);
        clearForm();
    }
}
