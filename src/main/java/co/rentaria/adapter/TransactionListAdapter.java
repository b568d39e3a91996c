/*
 * Fills one row per BillReport with its text fields, two balances formatted to two decimals, a
 * status color on the status badge and side strip, and an operator logo picked by name.
 * onCreateViewHolder inflates the row, the holder looks up its views once, and onBindViewHolder
 * then fills them for each position. statusBackground is one adapter-wide field, written by every
 * holder constructor and again by every bind, so it only ever refers to the drawable of the last
 * row touched.
 */
package co.rentaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.BillReport;

import java.util.ArrayList;

/**
 * Shows BillReport rows in the same adapter_lasttransaction layout, without commission. ctx is
 * unused, and the list is held by reference, not copied.
 */
public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionListViewHolder>{
    /**
     * Shared by all rows. Each bind assigns it before use, so nothing in it carries over from one
     * row to the next.
     */
    GradientDrawable statusBackground;
    /**
     * Changes the owner makes to this list only reach the screen after it calls a notify method on
     * this adapter.
     */
    private ArrayList<BillReport> items;



    public TransactionListAdapter(Context ctx, ArrayList<BillReport> items){
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionListViewHolder holder, int pos) {
        // pos indexes straight into items, so rows show in list order.
        BillReport transactionListReport = items.get(pos);
        holder.dateText.setText(transactionListReport.getDoc());
        // statusText also gets its background color further down, based on the same status.
        holder.statusText.setText(transactionListReport.getStatus());
        holder.mobileText.setText(transactionListReport.getConsumerNumber());
        // The amount is shown as-is, with no currency sign or rounding. Converting to text first
        // avoids setText(int), which would read a numeric amount as a resource id.
        holder.amountText.setText(String.valueOf(transactionListReport.getAmount()));
        holder.txIdText.setText(transactionListReport.getTransactionId());
        holder.operatorNameText.setText(transactionListReport.getOperatorName());
        // The closing balance is set before the opening balance. If either value fails to parse,
        // both fields are emptied. Each value gets two
        // decimals in the default locale, so 99.5 shows as "99.50".
        try {

            // String.valueOf lets the getter return any type. A null becomes "null", which
            // Float.parseFloat rejects, so the catch empties both fields.
            holder.closingBalanceText.setText(String.format("%.02f",Float.parseFloat(String.valueOf(transactionListReport.getClosingBalance()))));
            holder.openingBalanceText.setText(String.format("%.02f",Float.parseFloat(String.valueOf(transactionListReport.getOpeningBalance()))));
        }catch (Exception e){
            holder.closingBalanceText.setText("");
            holder.openingBalanceText.setText("");
        }

        try {
            // mutate() gives this row's background its own state, so the color set below does not
            // spread to other rows that share the drawable. A view with no background throws here
            // and lands in the catch.
            statusBackground = (GradientDrawable) holder.statusText.getBackground().mutate();
            // Matching ignores case. A null status is caught here, and a status not listed leaves
            // both colors as they were from the last bind.
            if(transactionListReport.getStatus().equalsIgnoreCase("SUCCESS")){
                // For example, "success" in any case gives both the badge and the strip this
                // green.
                statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if (transactionListReport.getStatus().equalsIgnoreCase("FAIL")||transactionListReport.getStatus().equalsIgnoreCase("WRONG NUMBER")||transactionListReport.getStatus().equalsIgnoreCase("REFUND")||transactionListReport.getStatus().equalsIgnoreCase("FAILURE")){
                // "Refund" or "wrong number" in any case lands here.
                statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);
            }else if(transactionListReport.getStatus().equalsIgnoreCase("PROCESS")||transactionListReport.getStatus().equalsIgnoreCase("WAITING")){
                statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){

        }


        // The operator name must be non-null, since this chain is outside any try. Names are
        // lowercased and matched by substring, and the first match in this order wins. For
        // example, a name containing both "big" and "dish" gets the BIG image. Short keys such as
        // "mts" or "best" match anywhere in a name, so place longer, more specific names above
        // them.
        if (transactionListReport.getOperatorName().toLowerCase().contains(("AIRCEL").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.aircel);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("AIRTELDTH").toLowerCase())||(transactionListReport.getOperatorName().toLowerCase().contains(("AIRTEL").toLowerCase()))){
            // A name such as "Airtel DTH" does not contain "airteldth" because of the space, but
            // it still reaches this branch through the plain "airtel" test.
            holder.operatorImage.setImageResource(R.drawable.airtel);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BSNL").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.bsnl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("DOCOMO").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.docomo);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("RELIANCE").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.reliance);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("UNINOR").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.uninor);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("JIO").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.jio);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("IDEA").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.idea);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("MTS").toLowerCase())){
            // This image comes from mipmap, as do the BIG, MSEB, BEST and fallback images. All the
            // others come from drawable.
            holder.operatorImage.setImageResource(R.mipmap.mts);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("VODAFONE").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.vodafone);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BIG").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.big);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("LOOP").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.loop);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("DISH").toLowerCase())){
            // "Dish TV" gets this image only if no earlier key, such as "big", also appears in the
            // name.
            holder.operatorImage.setImageResource(R.drawable.dishtv);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("Sun Direct").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.sundirect);

        }

        else if (transactionListReport.getOperatorName().toLowerCase().contains(("Videocon D2H").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.videocondth);

        }


        else if (transactionListReport.getOperatorName().toLowerCase().contains(("TATASKY").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.tatasky);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("TELENOR").toLowerCase())){
            // TELENOR reuses the Uninor image, so both names show the same logo.
            holder.operatorImage.setImageResource(R.drawable.uninor);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("MSEB").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mseb);

        } else if (transactionListReport.getOperatorName().toLowerCase().contains(("Tata Indicom").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.indicom);

        } else if (transactionListReport.getOperatorName().toLowerCase().contains(("BEST").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.best);

        }  else if (transactionListReport.getOperatorName().toLowerCase().contains(("MTNL-Mumbai").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.mtnl);

        } else{
            // Every name that matches nothing gets the generic image, so a recycled row never
            // shows an earlier row's logo.
            holder.operatorImage.setImageResource(R.mipmap.operater);

        }


    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    @Override
    public TransactionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies the row's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction,parent,false);
        // The holder's constructor looks up the views and also overwrites the adapter's
        // statusBackground.
        return new TransactionListViewHolder(v);
    }

    /**
     * A non-static inner class, so its constructor can write the adapter's statusBackground field.
     */
    public  class TransactionListViewHolder extends RecyclerView.ViewHolder{
        public TextView dateText,operatorNameText,mobileText,amountText,txIdText,statusText,closingBalanceText,openingBalanceText;
        ImageView operatorImage;
        LinearLayout scrollLine;

        public TransactionListViewHolder(View itemView) {
            super(itemView);
            // Each id is resolved once per holder and reused on every bind of that holder.
            dateText = itemView.findViewById(R.id.txtdate);
            statusText = itemView.findViewById(R.id.txtStatus);
            operatorNameText = itemView.findViewById(R.id.txtoperator);
            amountText = itemView.findViewById(R.id.txtAmount);
            txIdText = itemView.findViewById(R.id.txtTxId);
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            mobileText = itemView.findViewById(R.id.txtMobileNo);
            operatorImage = itemView.findViewById(R.id.imageView);
            TextView commissionText = itemView.findViewById(R.id.txtCommi);
            // txtStatus must have a GradientDrawable background, or this cast throws when the
            // holder is created.
            statusBackground = (GradientDrawable) statusText.getBackground();
            // This replaces the txtoperator lookup above, so the operator name goes to
            // txtOperatorName.
            operatorNameText = itemView.findViewById(R.id.txtOperatorName);
            scrollLine = itemView.findViewById(R.id.Layscrollline);
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            // The opening balance field is only looked up here.
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);


        }
    }

}
