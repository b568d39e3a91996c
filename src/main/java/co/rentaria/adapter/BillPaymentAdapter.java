/*
 * Turns a list of bill payments into RecyclerView rows. onCreateViewHolder inflates
 * adapter_lasttransaction, and the holder looks up its views once. onBindViewHolder then writes
 * one payment's text, formats its three balances, colors the status badge and side line, and picks
 * an operator image. The only state is the list passed in and the views each holder keeps. Every
 * bind overwrites what the previous payment left in a recycled holder, except the colors when the
 * status is unknown.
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
import co.rentaria.model.BillPayment;

import java.util.List;

/**
 * Binds bill-payment rows into the adapter_lasttransaction layout. It colors the status badge and
 * side line by status and picks an operator logo from the operator name.
 */
public class BillPaymentAdapter extends RecyclerView.Adapter<BillPaymentAdapter.TransactionViewHolder>{
    /**
     * Never reassigned after the constructor. Rows are read from it on every count and bind.
     */
    private List<BillPayment> items;



    /**
     * ctx is neither stored nor used. Only the list is kept, by reference and not copied, so a
     * caller that changes it must notify the adapter.
     */
    public BillPaymentAdapter(Context ctx, List<BillPayment> items){
        // The list is stored as given and nothing here sorts or filters it, so rows appear in list
        // order.
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // items must be non-null. An empty list shows no rows.
        return items.size();
    }

    /**
     * RecyclerView calls this for each row that comes on screen, possibly with a holder that last
     * showed another payment. The text setters, the balance block and the image chain each write
     * every view they own on each call, so only the two status colors can carry over.
     */
    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int pos) {
        // pos is within 0..getItemCount()-1 only while the list has not changed without a matching
        // notify call.
        BillPayment transactionListReport = items.get(pos);
        // The date, status, consumer number, transaction id and operator name are shown exactly as
        // the model returns them, with no formatting.
        holder.dateText.setText(transactionListReport.getDoc());
        holder.statusText.setText(transactionListReport.getStatus());
        holder.mobileText.setText(transactionListReport.getConsumerNumber());
        // Prefixes the rupee sign and a space, so an amount of 250 shows as "₹ 250". The amount
        // itself is neither rounded nor formatted.
        String text = "\u20B9 " +transactionListReport.getAmount();
        holder.amountText.setText(text);
        holder.txIdText.setText(transactionListReport.getTransactionId());
        holder.operatorNameText.setText(transactionListReport.getOperatorName());
        // Each value is turned into a string before parsing, so it may arrive as text or as a
        // number. The closing balance is parsed first. If it, or any later value, is not numeric,
        // parseFloat throws and the three views are emptied.
        try {
            // If this parse succeeds but a later one fails, the commission may already be written;
            // the catch then clears it, so the three balance views are either all filled or all
            // empty. A null value becomes the text "null" through String.valueOf, which parseFloat
            // rejects, so it also lands in the catch.
            float closingBal = Float.parseFloat(String.valueOf(transactionListReport.getClosingBalance()));

            // "%.02f" gives two decimals in the default locale, so 12.5 becomes "12.50". A float
            // keeps only about seven significant digits, so 1234567.89 prints as 1234567.88.
            holder.commissionText.setText(String.format("%.02f",Float.parseFloat(String.valueOf(transactionListReport.getDiscountAmount()))));
            holder.openingBalanceText.setText(String.format("%.02f",Float.parseFloat(String.valueOf(transactionListReport.getOpeningBalance()))));
            // Only the closing balance gets the rupee prefix, so 980.5 shows as "₹ 980.50" while
            // the opening balance and commission show bare numbers.
            holder.closingBalanceText.setText("\u20B9 "+String.format("%.02f",closingBal));

        }catch (Exception e){
            // Clearing is needed because the holder may be recycled. Without it, a payment with
            // unreadable balances would show the previous row's numbers.
            holder.commissionText.setText("");
            holder.openingBalanceText.setText("");
            holder.closingBalanceText.setText("");
        }

        try {
            // Matching ignores case. A null status throws here and the exception is swallowed. A
            // status outside the three groups sets no color. In both cases the badge and line keep
            // the color from the previous bind.
            if(transactionListReport.getStatus().equalsIgnoreCase("SUCCESS")){
                // setColor changes only this row's badge because the holder mutated the drawable.
                // Without that, rows built from the same drawable resource share its state and
                // would all change color together.
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if (transactionListReport.getStatus().equalsIgnoreCase("FAIL")||transactionListReport.getStatus().equalsIgnoreCase("WRONG NUMBER")||transactionListReport.getStatus().equalsIgnoreCase("REFUND")||transactionListReport.getStatus().equalsIgnoreCase("FAILURE")){
                holder.statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);
            }else if(transactionListReport.getStatus().equalsIgnoreCase("PROCESS")||transactionListReport.getStatus().equalsIgnoreCase("WAITING")){
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){

        }


        // The operator name must be non-null: this chain is outside any try, so a null throws out
        // of onBindViewHolder. Names are lowercased and tested by substring in this order, and the
        // first hit wins. For example, "BSNL Landline" takes the BSNL branch. A longer name must
        // sit above any shorter name it contains, or the shorter one catches it first.
        if (transactionListReport.getOperatorName().toLowerCase().contains(("AIRCEL").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.aircel);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("AIRTELDTH").toLowerCase())||(transactionListReport.getOperatorName().toLowerCase().contains(("AIRTEL").toLowerCase()))){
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

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("LOOP").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.loop);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("MTS").toLowerCase())){
            // This image and several below come from mipmap resources rather than drawable ones;
            // setImageResource loads either kind the same way.
            holder.operatorImage.setImageResource(R.mipmap.mts);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("VODAFONE").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.vodafone);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BIG").toLowerCase())){
            // Reuses the drawable of an earlier branch, so two different substrings show one
            // image.
            holder.operatorImage.setImageResource(R.drawable.reliance);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("DISH").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.dishtv);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("SUNDIRECT").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.sundirect);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("TATASKY").toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.tatasky);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("TELENOR").toLowerCase())){
            // Another substring mapped to an image already used above. The image chosen depends
            // only on which substring matches first.
            holder.operatorImage.setImageResource(R.drawable.uninor);

        }
        else if (transactionListReport.getOperatorName().toLowerCase().contains(("Tata Indicom").toLowerCase())){
            // The literal contains a space, so the name matches only if it has the same space
            // between the two words. A name that joins the words falls to a later test or to the
            // default.
            holder.operatorImage.setImageResource(R.drawable.indicom);

        } else if (transactionListReport.getOperatorName().toLowerCase().contains(("MSEDC").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.msedcl);

        } else if (transactionListReport.getOperatorName().toLowerCase().contains(("TOURENT POWER").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.torrent);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BSES Rajdhani").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bses_rajdhani);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BSES Yamuna").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bses_yamuna);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Brihan Mumbai Electric Supply").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.brihan_mumbai_electric_supply);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("North Delhi").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.ndpl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Jaipur").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.rvvnl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Bangalore").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.banglor);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Madhya Pradesh").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mpmkvvlbl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Noida").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.npcl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Paschim").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mppkvvi);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Calcutta").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.calcuttaelectricity);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Chhattisgarh").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.cseb);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Corporation").toLowerCase())){
            // This substring is a common word, so any name containing "corporation" that no
            // earlier test caught ends here. A more specific test for such a name must go above
            // this branch.
            holder.operatorImage.setImageResource(R.mipmap.ipcl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Jamshedpur").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.juscl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Tripura").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.t);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("AIRTEL LANDLINE").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.airtel);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("BSNL LANDLINE BILL").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bsnl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("DOCOMO LANDLINE").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.docomo);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("MTNL DELHI").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mtnl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("TIKONA").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.tikona);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Mahanagar").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mgl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Indraprast").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.igl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("Gujarat").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.ggcl);

        }else if (transactionListReport.getOperatorName().toLowerCase().contains(("ADANI").toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.adanigas);

        }else{
            // A name that matches none of the substrings gets the generic operator image. This
            // means a recycled row never shows an earlier row's logo.
            holder.operatorImage.setImageResource(R.mipmap.operater);

        }

    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // applies the row's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction,parent,false);
        // The holder does all view lookups in its constructor, so binding never searches the row
        // again.
        return new TransactionViewHolder(v);
    }

    /**
     * An inner, non-static class, so each holder also keeps a reference to the adapter that
     * created it.
     */
    public  class TransactionViewHolder extends RecyclerView.ViewHolder{
        /**
         * Public text views, written by onBindViewHolder on every bind. The image, badge drawable
         * and side line below are package-private.
         */
        public TextView dateText,operatorNameText,mobileText,amountText,txIdText,statusText,closingBalanceText,openingBalanceText,commissionText;
        ImageView operatorImage;
        /**
         * The mutated background of the status text, kept so each bind can recolor it without
         * looking it up again.
         */
        GradientDrawable statusBackground;
        LinearLayout scrollLine;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the layout has no view with that id. The first
            // setText on such a field in onBindViewHolder would then throw.
            dateText = itemView.findViewById(R.id.txtdate);
            statusText = itemView.findViewById(R.id.txtStatus);
            operatorNameText = itemView.findViewById(R.id.txtoperator);
            amountText = itemView.findViewById(R.id.txtAmount);
            txIdText = itemView.findViewById(R.id.txtTxId);
            // These ids must exist in adapter_lasttransaction, which SearchResultAdapter inflates
            // and reads by the same ids, so renaming one in the layout affects both adapters.
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            mobileText = itemView.findViewById(R.id.txtMobileNo);
            operatorImage = itemView.findViewById(R.id.imageView);
            commissionText = itemView.findViewById(R.id.txtCommi);
            // txtStatus must have a GradientDrawable background, such as a shape drawable, or this
            // cast throws when the holder is created. Its color is set on every bind.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            // This second lookup replaces the txtoperator view, so the operator name is written to
            // txtOperatorName.
            operatorNameText = itemView.findViewById(R.id.txtOperatorName);
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);
            // The generic findViewById casts to LinearLayout at this assignment, so Layscrollline
            // must be a LinearLayout or holder creation throws ClassCastException.
            scrollLine = itemView.findViewById(R.id.Layscrollline);


        }
    }

}
