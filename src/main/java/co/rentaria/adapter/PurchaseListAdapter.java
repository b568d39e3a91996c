/*
 * Lists balance transfer records, one row per BalanceTransferDetail, showing the date, both
 * parties, the amount, the balances and the transfer id. The holder finds its nine text views
 * once. onBindViewHolder overwrites all nine on every bind, so a reused row never keeps old
 * values.
 */
package co.rentaria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.BalanceTransferDetail;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.PurchaseViewHolder> {

    /**
     * Stored by reference and read directly, so it must not be null.
     */
    private List<BalanceTransferDetail> items;

    public PurchaseListAdapter(List<BalanceTransferDetail> items){
        this.items = items;
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView date, senderName, senderId, receiverName, receiverId, amount, openingBalance, closingBalance, transactionId;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.txtdate);
            receiverName = (TextView) itemView.findViewById(R.id.txtReceiverName);
            receiverId = (TextView) itemView.findViewById(R.id.txtReceiverID);
            senderName = (TextView) itemView.findViewById(R.id.txtsenderName);
            senderId = (TextView) itemView.findViewById(R.id.txtSenderId);
            amount = (TextView) itemView.findViewById(R.id.txtAmount);
            openingBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            closingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            transactionId = (TextView) itemView.findViewById(R.id.txtTransactionId);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {

        BalanceTransferDetail item = items.get(position);

        holder.date.setText(item.getDoc());
        holder.senderName.setText(item.getSenderName());
        holder.receiverName.setText(item.getReceiverName());
        // String.valueOf turns each value into text before setText. If a getter returns an int,
        // passing it straight to TextView.setText would be read as a string resource id instead of
        // shown as a number. A null object shows as "null". Amounts and balances are shown
        // unformatted, with no rounding or currency sign.
        holder.receiverId.setText(String.valueOf(item.getReceiverId()));
        holder.senderId.setText(String.valueOf(item.getSenderId()));
        holder.amount.setText(String.valueOf(item.getAmount()));
        holder.transactionId.setText(String.valueOf(item.getBalanceTransferId()));
        holder.openingBalance.setText(String.valueOf(item.getOpeningBalance()));
        holder.closingBalance.setText(String.valueOf(item.getClosingBalance()));
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchase_list_report, parent, false);

        return new PurchaseViewHolder(itemView);
    }
}
