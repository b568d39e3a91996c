/*
 * Renders each BillReport of a list as one row of a transaction history. onCreateViewHolder
 * inflates the row layout, the holder constructor looks up its views, and onBindViewHolder fills
 * them from the item at the given position each time a row is shown or reused. Binding runs in
 * separate passes: plain text fields, then formatted balances guarded by one try block, then a
 * status color guarded by another. A first-match chain then picks the operator logo from the
 * operator name. Holders are reused, so any view that a pass sets must be set again on each bind
 * or it keeps the previous row's value.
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

import java.util.List;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.LastTransactionViewHolder> {

    /**
     * The list is stored by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so it must not be null, and changes to it appear only after the adapter is
     * notified.
     */
    private List<BillReport> items;

    public LastTransactionAdapter(Context context, List<BillReport> items){
        this.items = items;
    }

    /**
     * Holds one row's views, found once here so that binding does not search the view tree on
     * every call.
     */
    public class LastTransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView date, status, amount, txId, closingBalance, mobileNo, commission, operatorName, openingBalance;
        ImageView operatorImage;
        GradientDrawable statusBackground;
        LinearLayout scrollLine;

        public LastTransactionViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.txtdate);
            status = (TextView) itemView.findViewById(R.id.txtStatus);
            TextView operator = (TextView) itemView.findViewById(R.id.txtoperator);
            amount = (TextView) itemView.findViewById(R.id.txtAmount);
            txId = (TextView) itemView.findViewById(R.id.txtTxId);
            closingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            operatorImage = (ImageView) itemView.findViewById(R.id.imageView);
            commission = (TextView) itemView.findViewById(R.id.txtCommi);
            // mutate() gives this row's status background its own drawable state, so setColor on
            // one row does not recolor other rows that share the same background resource. The
            // background must be a GradientDrawable, or this cast fails when the holder is
            // created.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = (TextView) itemView.findViewById(R.id.txtOperatorName);
            openingBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            scrollLine = (LinearLayout) itemView.findViewById(R.id.Layscrollline);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LastTransactionViewHolder holder, int position) {

        // RecyclerView passes a position in the range 0 to getItemCount() minus one.
        BillReport item = items.get(position);

        holder.date.setText(item.getDoc());
        holder.status.setText(item.getStatus());
        holder.mobileNo.setText(item.getConsumerNumber());
        // Prefixes the rupee sign and a space through string concatenation, so a null amount
        // object would show as "₹ null".
        holder.amount.setText("\u20B9 " + item.getAmount());
        holder.txId.setText(item.getTransactionId());
        holder.operatorName.setText(item.getOperatorName());

        // Each value goes through String.valueOf and then Float.parseFloat, so this works whatever
        // type the getters return. A value that does not parse, such as null becoming "null",
        // throws, and the three views are then emptied.
        try{
            float closingBal = Float.parseFloat(String.valueOf(item.getClosingBalance()));
            float openingBal =Float.parseFloat(String.valueOf(item.getOpeningBalance()));
            // The commission view shows the discount amount with two decimals and no rupee sign,
            // and so does the opening balance on the next line.
            holder.commission.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getDiscountAmount()))));
            holder.openingBalance.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getOpeningBalance()))));
            holder.closingBalance.setText("\u20B9 "+String.format("%.02f", closingBal));
        }
        catch (Exception e){
            // All three parses share one try block. A failure in any one of them, for example only
            // the discount being unparseable, clears all three views, including any that were
            // already set.
            holder.commission.setText("");
            holder.openingBalance.setText("");
            holder.closingBalance.setText("");

        }
        try{
            // Statuses are compared case-insensitively. A null status throws NullPointerException,
            // which the empty catch absorbs, so the colors stay unchanged. A status outside all
            // three groups, such as "PENDING", also sets no color. A reused holder then keeps the
            // badge and line color of the row it showed before.
            if(item.getStatus().equalsIgnoreCase("SUCCESS")){
                // The status badge and the scroll line always receive the same color in each
                // branch.
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if(item.getStatus().equalsIgnoreCase("FAIL")||item.getStatus().equalsIgnoreCase("WRONG NUMBER")||item.getStatus().equalsIgnoreCase("REFUND")||item.getStatus().equalsIgnoreCase("FAILURE")){
                // "FAIL", "WRONG NUMBER", "REFUND" and "FAILURE" all share this color.
                holder.statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);
            }
            else if (item.getStatus().equalsIgnoreCase("PROCESS")||item.getStatus().equalsIgnoreCase("WAITING")){
                // "PROCESS" and "WAITING" share this color.
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));

            }
        }
        catch (Exception e){

        }

        // Each test lowercases both the operator name and the keyword and checks contains, and the
        // first match wins, so the order decides which logo a name gets. "Airtel DTH" contains
        // "airtel" and stops at the second branch. Any name that merely contains "big" or "jio"
        // stops at those branches. This chain has no try block, so a null operator name throws out
        // of onBindViewHolder.
        if (item.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.aircel);
        }
        else if (item.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())|| item.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.airtel);
        }
        else if (item.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.bsnl);
        }
        else if (item.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.docomo);
        }
        else if (item.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.reliance);
        }
        else if (item.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.uninor);
        }
        else if (item.getOperatorName().toLowerCase().contains("JIO".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.jio);
        }
        else if (item.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.idea);
        }
        else if (item.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.loop);
        }
        else if (item.getOperatorName().toLowerCase().contains("MTS".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mts);
        }
        else if (item.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.vodafone);
        }
        else if (item.getOperatorName().toLowerCase().contains("BIG".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.big);
        }
        else if (item.getOperatorName().toLowerCase().contains("DISH".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.dishtv);
        }
        else if (item.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.sundirect);
        }
        else if (item.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.tatasky);
        }
        else if (item.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())){
            // A name containing "telenor" gets the same drawable as the UNINOR branch.
            holder.operatorImage.setImageResource(R.drawable.uninor);
        }
        else if (item.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.indicom);
        }
        else if (item.getOperatorName().toLowerCase().contains("MTNL Mumbai".toLowerCase())){
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        }
        else if (item.getOperatorName().toLowerCase().contains("MSEDC".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.msedcl);
        }
        else if (item.getOperatorName().toLowerCase().contains("TOURENT POWER".toLowerCase())){
            // The keyword is matched exactly as spelled here, so only operator names containing
            // "tourent power" reach this logo.
            holder.operatorImage.setImageResource(R.mipmap.torrent);
        }
        else if (item.getOperatorName().toLowerCase().contains("BSES Rajdhani".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bses_rajdhani);
        }
        else if (item.getOperatorName().toLowerCase().contains("BSES Yamuna".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bses_yamuna);
        }
        else if (item.getOperatorName().toLowerCase().contains("Brihan Mumbai Electric Supply".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.brihan_mumbai_electric_supply);
        }
        else if (item.getOperatorName().toLowerCase().contains("North Delhi".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.ndpl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Jaipur".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.rvvnl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Bangalore".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.banglor);
        }
        else if (item.getOperatorName().toLowerCase().contains("Madhya Pradesh".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mpmkvvlbl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Noida".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.npcl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Paschim".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mppkvvi);
        }
        else if (item.getOperatorName().toLowerCase().contains("Calcutta".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.calcuttaelectricity);
        }
        else if (item.getOperatorName().toLowerCase().contains("Chhattisgarh".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.cseb);
        }
        else if (item.getOperatorName().toLowerCase().contains("Corporation".toLowerCase())){
            // "corporation" matches any operator name containing that word that no earlier branch
            // caught, so moving this test higher would take names away from the branches below it.
            holder.operatorImage.setImageResource(R.mipmap.ipcl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Jamshedpur".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.juscl);
        }
        else if (item.getOperatorName().toLowerCase().contains("Tripura".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.t);
        } else if (item.getOperatorName().toLowerCase().contains("AIRTEL LANDLINE".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.airtel);
        } else if (item.getOperatorName().toLowerCase().contains("BSNL LANDLINE BILL".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.bsnl);
        } else if (item.getOperatorName().toLowerCase().contains("DOCOMO LANDLINE".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.docomo);
        } else if (item.getOperatorName().toLowerCase().contains("MTNL DELHI".toLowerCase())){
            // "mtnl delhi" is reached because the earlier MTNL test only matches names containing
            // "mtnl mumbai".
            holder.operatorImage.setImageResource(R.mipmap.mtnl);
        } else if (item.getOperatorName().toLowerCase().contains("TIKONA".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.tikona);
        } else if (item.getOperatorName().toLowerCase().contains("Mahanagar".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.mgl);
        } else if (item.getOperatorName().toLowerCase().contains("Indraprast".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.igl);
        } else if (item.getOperatorName().toLowerCase().contains("Gujarat".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.ggcl);
        } else if (item.getOperatorName().toLowerCase().contains("ADANI".toLowerCase())){
            holder.operatorImage.setImageResource(R.mipmap.adanigas);
        } else
        {
            // This fallback means every path sets an image, so a reused holder never keeps the
            // previous row's logo.
            holder.operatorImage.setImageResource(R.mipmap.operater);
        }
    }

    @Override
    public LastTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);

        return new LastTransactionViewHolder(itemView);
    }
}
