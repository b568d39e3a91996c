/*
 * Shows the stock report as a list. onCreate builds the dialog helper, loader and presenter, then
 * asks the presenter for the report; the presenter calls back into showProgress, showMessage and
 * showStockList. Each result hides the loader and replaces the list adapter. The toolbar gets a
 * white title and a custom up arrow, and the home item closes the screen.
 */
package co.rentaria.report.StockReport;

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
import co.rentaria.adapter.StockReportAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BillRecord;
import co.rentaria.progress.LoadingDialog;

import java.util.ArrayList;

public class StockReportActivity extends AppCompatActivity implements StockReportView {

    StockReportPresenter presenter;
    StockReportAdapter stockAdapter;
    RecyclerView stockList;
    DialogHelper toaster;
    /**
     * Refers to this activity and is used as the adapter's context.
     */
    Context context = this;
    LoadingDialog progressHelper;

    @Override
    public void showMessage(String message) {
        toaster.showMessageDialog(message);
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    public void showStockList(ArrayList<BillRecord> records) {
        hideProgress();
        // A new adapter is built for each result, replacing whatever the list showed before.
        stockAdapter = new StockReportAdapter(context, records);
        stockList.setAdapter(stockAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        TextView searchText = (TextView) findViewById(R.id.editSearch);

        stockList = (RecyclerView) findViewById(R.id.listView);
        toaster = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        // The presenter is built after toaster and progressHelper, because its requestStockReport
        // sends the request and shows the loader through this view.
        presenter = new StockReportPresenterImpl(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        stockList.setLayoutManager(layoutManager);
        stockList.setItemAnimator(new DefaultItemAnimator());
        presenter.requestStockReport();
        // The list has no adapter, and so shows nothing, until showStockList sets one.
        stockList.setAdapter(null);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Stock Report");
        SpannableString s = new SpannableString("Stock Report");
        // The span runs from 0 to 12, the length of "Stock Report", so the whole title turns
        // white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item finishes the activity, and the event is still passed on to the
                // superclass.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
