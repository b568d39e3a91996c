/*
 * Shows a balance report in a RecyclerView. onCreateViewHolder inflates adapter_report, the holder
 * finds its six text views once, and onBindViewHolder fills them from one transfer, joining each
 * party's name with its id.
 */
package co.rentaria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.TransactionDetail;

import java.util.List;

/** Shows one adapter_report row per balance transfer of the balance report. */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    private List<TransactionDetail> items;

    public ReportAdapter(List<TransactionDetail> items) {
        // Kept by reference. A caller that changes the list must notify the adapter so that the
        // count and rows stay in step.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransactionDetail item = items.get(position);
        holder.date.setText(item.getDoc());
        // Builds "name (id)", so a sender named Shop with id 12 shows as "Shop (12)". A null part
        // shows as the text null.
        holder.sender.setText(item.getSender() + " (" + item.getSenderId() + ")");
        holder.receiver.setText(item.getReceiver() + " (" + item.getReceiverId() + ")");
        // String.valueOf turns the amount into text, so 500 becomes "500", with no rupee sign or
        // decimal formatting.
        holder.amount.setText(String.valueOf(item.getAmount()));
        holder.openingBalance.setText(item.getOpeningBalance());
        holder.closingBalance.setText(item.getClosingBalance());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date, sender, receiver, amount, openingBalance, closingBalance;

        public ViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.txtdate);
            sender = v.findViewById(R.id.txtSender);
            receiver = v.findViewById(R.id.txtReceiver);
            amount = v.findViewById(R.id.txtAmount);
            openingBalance = v.findViewById(R.id.txtOpeningBalance);
            closingBalance = v.findViewById(R.id.txtClosingBalance);
        }
    }
}
