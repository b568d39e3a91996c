/*
 * Shows a menu with one row per StringPair. The first string is the label, and the second is a
 * code that decides what a tap does. onBindViewHolder sets the label and installs a click listener
 * that maps the code to an action. Most codes build an intent that one shared startActivity call
 * at the end launches. "0" asks a balance presenter to fetch the balance, and "8" shows a logout
 * confirmation. "4" replaces the window's content view with a BalanceTransferFragment and adds
 * that to the back stack, so Back returns to this list. Every action uses the context given to the
 * constructor.
 */
package co.rentaria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.HelpActivity;
import co.rentaria.R;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.balanceTransfer.BalanceTransferFragment;
import co.rentaria.balanceTransfer.BalanceReverseActivity;
import co.rentaria.changePassword.ChangePasswordActivity;
import co.rentaria.downlinelist.DownlineListActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.model.StringPair;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.report.dayreport.DayReportActivity;
import co.rentaria.report.lasttransaction.LastTransactionActivity;
import co.rentaria.report.searchMobile.SearchNumberActivity;
import co.rentaria.statement.UserActivationActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {

    private List<StringPair> items;
    /**
     * Used to build intents and dialogs. It is also cast to BalanceView for code "0" and to
     * FragmentActivity for code "4", so it must be an activity that satisfies both casts if those
     * codes appear in the list.
     */
    Context context;
    /**
     * Replaced by a new presenter on each tap of code "0", so only the most recent one is held.
     */
    BalancePresenter presenter;

    public OptionListAdapter(Context context, ArrayList<StringPair> items){
        this.context = context;
        this.items = items;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView listItem;

        public OptionViewHolder(View itemView) {
            super(itemView);
            listItem = itemView.findViewById(R.id.txtListItem);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {

        // final so that the anonymous listener captures this row's pair. The listener is set again
        // on every bind, so a reused holder's old listener is replaced and a tap always acts on
        // the current item.
        final StringPair pair = items.get(position);

        holder.listItem.setText(pair.getFirst());

        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Codes are compared as exact strings, so "01" or " 1" match no branch and the tap
                // does nothing. A null code throws NullPointerException inside the click handler.
                if (pair.getSecond().equals("1")){
                    intent = new Intent(context, LastTransactionActivity.class);
                }else if(pair.getSecond().equals("2")){
                    intent = new Intent(context, DayReportActivity.class);
                }else  if(pair.getSecond().equals("0")){
                    // Throws ClassCastException if the context does not implement BalanceView. The
                    // result goes to that view through the presenter, not through an intent, so
                    // intent stays null.
                    presenter = new BalancePresenterImpl((BalanceView)context);
                    presenter.fetchBalance();
                }else if(pair.getSecond().equals("3")){
                    intent = new Intent(context, SearchNumberActivity.class);
                }else  if(pair.getSecond().equals("4")){
                    ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, new BalanceTransferFragment()).addToBackStack(null).commit();
                }else if(pair.getSecond().equals("5")){
                    intent = new Intent(context, BalanceReportActivity.class);
                }else if(pair.getSecond().equals("6")){
                    intent = new Intent(context, UserActivationActivity.class);
                }else if (pair.getSecond().equals("7")){
                    intent = new Intent(context, DownlineListActivity.class);
                }
                else if (pair.getSecond().equals("9")){
                    intent = new Intent(context, BalanceReverseActivity.class);
                }
                else if (pair.getSecond().equals("10")){
                    intent = new Intent(context, ChangePasswordActivity.class);
                }
                else if (pair.getSecond().equals("11")){
                    intent = new Intent(context, HelpActivity.class);
                }
                else if (pair.getSecond().equals("8")){
                    // Code "8" builds a dialog that cannot be cancelled, so Back does not close
                    // it; only its two buttons do.
                    final Dialog dialog = new Dialog(context);
                    // Android requires requestWindowFeature to be called before setContentView, so
                    // these two calls must stay in this order.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.warning_dialog);

                    TextView warningText = dialog.findViewById(R.id.text_dialog);
                    warningText.setText("Are you sure to logout?");
                    Button yesButton = dialog.findViewById(R.id.btn_dialog);
                    Button noButton = dialog.findViewById(R.id.btnNo);
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // Yes starts the login screen and then closes the dialog, while No only
                           // closes it.
                           Intent loginIntent = new Intent(context, LoginActivity.class);
                           context.startActivity(loginIntent);
                            dialog.dismiss();
                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                // Options that only fetch the balance or show a dialog start no screen
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_option_list, parent, false);

        return new OptionViewHolder(itemView);
    }
}
