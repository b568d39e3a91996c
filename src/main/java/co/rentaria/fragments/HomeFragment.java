/*
 * Shows the available balance and the latest transactions. On view creation it asks
 * BalancePresenterImpl for the balance and LastTransactionPresenterImpl for the transactions;
 * these report back through showBalances and showTransactions, which write into the data-bound
 * views. The balance label shows the last known text until a result arrives. Tapping refresh
 * clears the label, spins the icon, and asks for the balance again after two seconds.
 */
package co.rentaria.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.rentaria.R;
import co.rentaria.adapter.TransactionListAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.AvailableBalanceBaseBinding;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.BillReport;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.report.lasttransaction.LastTransactionPresenterImpl;
import co.rentaria.report.lasttransaction.LastTransactionView;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements BalanceView, LastTransactionView{
    View rootView;
    AvailableBalanceBaseBinding binding;
    LoadingDialog progressHelper;
    BalancePresenter balancePresenter;
    LastTransactionPresenterImpl transactionPresenter;
    TransactionListAdapter transactionAdapter;
    Animation rotateAnimation;
    /**
     * Last balance shown, starting at "0.00". Being a field, it outlives the view, so a recreated
     * view shows the last fetched value rather than the default while the new request runs.
     */
    String balanceText ="0.00";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_home,container,false);
        rootView =binding.getRoot();
        // The binding is assigned above before either request starts, because the callbacks write
        // into it.
        balancePresenter =new BalancePresenterImpl(this);
        progressHelper =new LoadingDialog(getActivity());
        balancePresenter.fetchBalance();
        transactionPresenter =new LastTransactionPresenterImpl(this);
        transactionPresenter.loadTransactions();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(layoutmanager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.txtAvailableBal.setText(balanceText +"/-");
        binding.imageRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.txtAvailableBal.setText("");
                rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                binding.imageRefresh.startAnimation(rotateAnimation);
                final Handler mHandler = new Handler();
                // The request is delayed by 2000 ms on the main thread's handler; meanwhile the
                // label stays empty until showBalances sets it again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balancePresenter.fetchBalance();
                    }
                }, 2*1000);
            }
        });
        return rootView;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showTransactions(ArrayList<BillReport> billReports) {
        // A new adapter is made for each result, so the whole list is replaced rather than
        // appended to.
        transactionAdapter = new TransactionListAdapter(getContext(), billReports);
        binding.listView.setAdapter(transactionAdapter);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balanceInfos) {
        progressHelper.hide();
        // Each entry overwrites the label, so with several BalanceInfo items the last one is
        // shown. An empty list leaves the label as it was, which is empty after a refresh tap.
        for(BalanceInfo balance:balanceInfos){
            try {
                balanceText  =String.valueOf(balance.getCurrentBalance());
                binding.txtAvailableBal.setText(balanceText +"/-");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
