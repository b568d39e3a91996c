/*
 * Lets the user look up transactions for a number typed into the screen. The search button and the
 * swipe-to-refresh gesture both run startSearch, which empties the result list and hands control
 * to SearchNumberPresenterImpl. The presenter reads the number back through getNumber and later
 * calls showProgress, hideProgress, showResults or showError. Progress and alert dialogs are
 * created in onCreate and used by those callbacks.
 */
package co.rentaria.report.searchMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.rentaria.R;
import co.rentaria.adapter.SearchResultAdapter;
import co.rentaria.binding.SearchNumberBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;

import java.util.ArrayList;

public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {
    LoadingDialog progressHelper;
    DialogHelper alertHelper;
    /**
     * Typed as the concrete class because search, which startSearch calls, is not part of the
     * SearchNumberPresenter interface.
     */
    SearchNumberPresenterImpl presenter;
    SearchNumberBinding binding;
    SearchResultAdapter adapter;
    Context context;

    @Override
    public void showInvalidNumber() {
        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"valid number"));
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void showError(String errorMsg) {
        alertHelper.showMessageDialog(errorMsg);
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    public void showResults(ArrayList<SearchResult> transactions) {
        // A fresh adapter per result set, so each search replaces the list instead of adding to
        // it.
        adapter = new SearchResultAdapter(context, transactions);
        binding.resultList.setAdapter(adapter);
    }

    @Override
    public String getNumber() {
        return binding.numberInput.getText().toString();
    }

    /**
     * clear the list and search again
     */
    public void startSearch(){
        // Clearing the adapter first means an invalid or failing search leaves an empty list
        // rather than the previous results.
        binding.resultList.setAdapter(null);
        presenter.search();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);
        presenter=new SearchNumberPresenterImpl(this);
        progressHelper = new LoadingDialog(this);
        alertHelper = new DialogHelper(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Search Number");

        SpannableString s = new SpannableString("Search Number");
        // End index 13 is the length of "Search Number", so the white color spans the whole title.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.resultList.setLayoutManager(layoutManager);
        binding.resultList.setItemAnimator(new DefaultItemAnimator());

        binding.swipeRefresh.setColorScheme(R.color.orangenew, R.color.colorPrimaryDark
                , R.color.red);
        binding.swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // The spinner stays on for 3000 ms, then is turned off and the search
                        // runs. This path skips the four-character check of the search button, so
                        // only the presenter's empty check applies: with "123" typed, a swipe
                        // searches while the button shows the invalid-number dialog.
                        binding.swipeRefresh.setRefreshing(true);
                        ( new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swipeRefresh.setRefreshing(false);
                                startSearch();
                            }
                        }, 3000);
                    }
                }
        );

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inputs shorter than four characters are refused here; for example "12345" passes
                // and "123" shows the invalid-number dialog without reaching the presenter.
                if(binding.numberInput.getText().toString().length()<4){
                    showInvalidNumber();
                }else{
                    startSearch();
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        int id=menu.getItemId();
        // Only the home arrow finishes the screen; the item still goes to the superclass.
        if(id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(menu);
    }

}
