/*
 * Shows the commission list through a presenter. onCreate builds CommissionStructurePresenterImpl
 * with this activity as its CommissionStructureView, sets up the dialogs, an empty list and a
 * white action-bar title, and then asks the presenter to load. Results come back only through the
 * four view methods: progress shown or hidden, a message dialog, or a new adapter for the list. A
 * pull-to-refresh keeps the spinner up for three seconds and then loads again through the same
 * presenter. Every field is assigned in onCreate, so the view methods depend on it having run;
 * only the progress methods check for null.
 */
package co.rentaria.report.commissionStructure;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.rentaria.R;
import co.rentaria.adapter.CommissionAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;

import java.util.ArrayList;

/**
 * Lists commission rates per operator and service. It loads once on open and again on each
 * pull-to-refresh.
 */
public class CommissionStructure extends AppCompatActivity implements CommissionStructureView {

    DialogHelper messageDialog;

    /**
     * Holds the adapter of the rows now shown; showCommissions replaces it on each load.
     */
    CommissionAdapter commissionAdapter;

    RecyclerView recyclerView;

    LoadingDialog progressHelper;

    CommissionStructurePresenter presenter;

    SwipeRefreshLayout swipeRefresh;

    /**
     * progressHelper is assigned in onCreate after the presenter is created, so it can be null if
     * this is called before that point.
     */
    @Override
    public void hideProgress() {
        // Read into a local once, so the null check and the call use the same reference.
        LoadingDialog progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    /**
     * Uses the same null guard as hideProgress.
     */
    @Override
    public void showProgress() {
        LoadingDialog progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.show();
        }
    }

    @Override
    public void showMessage(String message) {
        this.messageDialog.showMessageDialog(message);
    }


    @Override
    public void showCommissions(ArrayList<CommissionItem> arrayList) {
        this.commissionAdapter = new CommissionAdapter(arrayList);
        // Each load builds a new adapter, replacing the list shown before.
        this.recyclerView.setAdapter(this.commissionAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_comission_structure);
        // Created before anything else, with this activity as its view, because loadCommissions
        // below and the refresh listener both go through it.
        this.presenter = new CommissionStructurePresenterImpl(this);
        this.messageDialog = new DialogHelper(this);
        this.progressHelper = new LoadingDialog(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list has no adapter until showCommissions supplies one, so it starts blank.
        this.recyclerView.setAdapter(null);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // The title is set a second time as a span so it draws in white; the span covers the whole
        // text, from 0 to its length of 20.
        SpannableString spannableString = new SpannableString("Commission Structure");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Commission Structure".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        // Replaces the default up arrow; a press on it reaches onOptionsItemSelected as
        // android.R.id.home.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Requested before the refresh layout is looked up, since loading needs only the
        // presenter, dialogs and list set above.
        this.presenter.loadCommissions();
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The refresh spinner cycles through these three colours.
        this.swipeRefresh.setColorScheme(R.color.orangenew, R.color.colorPrimaryDark, R.color.red);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner turning through the three-second wait below.
                CommissionStructure.this.swipeRefresh.setRefreshing(true);
                // Reload the list once the refresh indicator has been shown for a while
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread 3000 ms after the pull: the spinner stops first,
                        // then the load starts. Each pull posts its own runnable, so two pulls
                        // within three seconds cause two reloads.
                        CommissionStructure.this.swipeRefresh.setRefreshing(false);
                        CommissionStructure.this.presenter.loadCommissions();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes the screen; the item is still passed to the superclass afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
