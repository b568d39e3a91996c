/*
 * Shows a list of past bill transactions. On creation it builds the list and toolbar and asks
 * LastTransactionPresenterImpl to load the data. The presenter calls back into showTransactions
 * with the parsed records, which replaces the RecyclerView adapter, or into showError, which opens
 * a message dialog. The home arrow closes the screen.
 */
package co.rentaria.report.lasttransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.rentaria.R;
import co.rentaria.adapter.LastTransactionAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BillReport;
import co.rentaria.progress.LoadingDialog;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView {

    LastTransactionPresenter presenter;
    LastTransactionAdapter adapter;
    DialogHelper alertHelper;
    LoadingDialog progressHelper;
    Context context;
    RecyclerView recyclerView;

    /**
     * show loading Dialog
     */
    public void showProgress() {
        progressHelper.show();
    }

    /**
     * show Error Message
     * @param message
     */
    @Override
    public void showError(String message) {
        alertHelper.showMessageDialog(message);
    }

    /**
     * set list data
     * @param transactions
     */
    @Override
    public void showTransactions(ArrayList<BillReport> transactions) {
        // Each result builds a fresh adapter and swaps it in, so a later load replaces the whole
        // list rather than adding to it.
        adapter = new LastTransactionAdapter(context, transactions);
        recyclerView.setAdapter(adapter);
    }

//setting data to the view on first time start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_transaction);

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        TextView txDateTextView = (TextView) findViewById(R.id.editSearch);
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        // The dialog helpers are made before the presenter starts loading, so an error or result
        // callback finds them already set.
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);

        presenter = new LastTransactionPresenterImpl(this);

        // The layout manager must be in place before an adapter arrives, or the RecyclerView has
        // no way to lay out rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        presenter.loadTransactions();
        recyclerView.setAdapter(null);

        // enable toolbar for navigation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Last Transaction");

        SpannableString s = new SpannableString("Last Transaction");
        // The span runs from 0 to 16, the full length of "Last Transaction", so the whole title is
        // drawn in white; changing the text needs a matching end index.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    //close the screen on home button
    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        int id=menu.getItemId();
        // Only the toolbar's home arrow closes the screen; every item, this one included, is still
        // passed to the superclass.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(menu);
    }

}
