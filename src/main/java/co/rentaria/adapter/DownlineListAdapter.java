/*
 * Shows a list of UserBalance records as RecyclerView rows, one row per list element.
 * onCreateViewHolder inflates the row layout, and the holder looks up its views once;
 * onBindViewHolder then fills name, mobile, id and balance for each position.
 */
package co.rentaria.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.UserBalance;

import java.util.List;

public class DownlineListAdapter extends RecyclerView.Adapter<DownlineListAdapter.DownlineViewHolder> {
    private List<UserBalance> items;
    /**
     * Each holder's constructor overwrites this, so it holds the background of the most recently
     * created row.
     */
    GradientDrawable downlineBackground;



    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it.
     */
    public DownlineListAdapter(List<UserBalance> items){

        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DownlineViewHolder holder, int pos) {
        UserBalance item = items.get(pos);
        holder.nameText.setText(item.getUserName());
        holder.mobileText.setText(item.getMobileNumber());
        // String.valueOf turns the id into text before it is shown.
        holder.idText.setText(String.valueOf(item.getUserId()));
        try {
            // A missing or non-numeric balance throws and leaves the field empty. Otherwise the
            // balance gets two decimals, so 100 shows as "100.00".
            float amt = Float.parseFloat(String.valueOf(item.getCurrentBalance()));
            holder.balanceText.setText(String.format("%.02f",amt));
        }catch (Exception e){
            holder.balanceText.setText("");
        }

    }

    @Override
    public DownlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adpater_downline_list,parent,false);
        return new DownlineViewHolder(v);
    }

    /**
     * Not static, so it can assign the adapter's downlineBackground field.
     */
    public  class DownlineViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout backLayout;
        public TextView nameText,idText,balanceText,mobileText;


        public DownlineViewHolder(View itemView) {
            super(itemView);
            backLayout =itemView.findViewById(R.id.backDownline);
            // The backDownline view's background must be a GradientDrawable, or this cast throws.
            downlineBackground = (GradientDrawable) backLayout.getBackground();
            nameText = itemView.findViewById(R.id.txtName);
            mobileText = itemView.findViewById(R.id.txtMobile);
            idText = itemView.findViewById(R.id.txtId);
            balanceText = itemView.findViewById(R.id.txtBalance);


        }
    }
}
