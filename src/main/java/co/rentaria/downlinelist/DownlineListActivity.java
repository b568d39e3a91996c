/*
 * Lists the user's downline accounts and filters them live from a search box. onCreate sets up the
 * toolbar with a white title, the list and the presenter, then asks the presenter for the
 * downlines. showDownlines keeps the full list in downlines and shows it. Each change to the
 * search text builds a filtered copy of that kept list and sets a new adapter, so the kept list
 * itself is never narrowed. The toolbar's home button finishes the activity.
 */
package co.rentaria.downlinelist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.adapter.DownlineListAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.UserBalance;
import co.rentaria.progress.LoadingDialog;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements DownlineView {

    DownlinePresenterContract presenter;
    DialogHelper dialogHelper;
    LoadingDialog progressHelper;
    RecyclerView downlineRecycler;
    DownlineListAdapter downlineAdapter;
    EditText searchField;
    /**
     * Starts empty, so a search typed before the data arrives shows an empty list rather than
     * failing; showDownlines replaces it.
     */
    ArrayList<UserBalance> downlines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);

        dialogHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        // The presenter gets this activity as its view and calls back showLoading, showDownlines
        // and showMessage.
        presenter=new DownlinePresenter(this);
        downlineRecycler=findViewById(R.id.listView);
        searchField=findViewById(R.id.editSearch);
        Drawable drawable;


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("DownLine List");
        SpannableString ss = new SpannableString("DownLine List");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.white));

        int start = 0;
        // 13 is the length of "DownLine List", so the white span covers the whole title; a
        // different title text needs a matching end.
        int end =13;
        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        ss.setSpan(foregroundColorSpan, start, end, flag);
        getSupportActionBar().setTitle(ss);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getApplicationContext());
        downlineRecycler.setLayoutManager(linearLayoutManager);
        downlineRecycler.setItemAnimator(new DefaultItemAnimator());

        // The list is left without an adapter here; showDownlines fills it when the data arrives.
        presenter.fetchDownlines();
        downlineRecycler.setAdapter(null);
        drawable = getResources()
                .getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter always starts from the full downlines list, so deleting characters
                // widens the results again. An empty query matches every row, because every string
                // contains the empty string.
                ArrayList < UserBalance > array = new ArrayList< >();

                    for(int j=0;j<downlines.size();j++){

                        // A row matches when the lowercased query is a substring of its lowercased
                        // user name, or the query is a substring of its mobile number.
                        if (downlines.get(j).getUserName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                downlines.get(j).getMobileNumber().contains(charSequence.toString())) {
                            array.add(downlines.get(j));
                        }
                    }

                // A new adapter replaces the old one on every text change.
                downlineAdapter = new DownlineListAdapter(array);
                downlineRecycler.setAdapter(downlineAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public void hideLoading() {
        progressHelper.hide();
    }

    @Override
    public void showMessage(String message) {
        dialogHelper.showMessageDialog(message);
    }

    @Override
    public void showLoading() {
        progressHelper.show();
    }


    @Override
    public void showDownlines(ArrayList<UserBalance> downlines) {
        for (UserBalance us:downlines){
            String s=us.getMobileNumber().toString()+us.getUserId().toString()+us.getUserName().toString();

        }
        // The list is kept by reference for the search filter, which reads it on every change.
        this.downlines=downlines;
        downlineAdapter = new DownlineListAdapter(downlines);
        downlineRecycler.setAdapter(downlineAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen, but the call still goes on to super, whose result is returned
        // for every item.
        if (id==android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
