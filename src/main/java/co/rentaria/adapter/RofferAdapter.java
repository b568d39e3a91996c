/*
 * Shows offers as StatusResponse items, with the amount taken from getResult and the text from
 * getDescription. A tap on a row's operator label sends that amount back to whatever opened
 * RofferActivity and finishes the activity in the same tap, so choosing one offer ends the list.
 */
package co.rentaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.ROfferViewPlan.RofferActivity;
import co.rentaria.model.StatusResponse;

import java.util.ArrayList;

public class RofferAdapter extends RecyclerView.Adapter<RofferAdapter.RofferViewHolder> {

    private ArrayList<StatusResponse> items;
    /**
     * Cast to RofferActivity on every click, so any other context type throws ClassCastException
     * when an offer is tapped.
     */
    Context context;

    public RofferAdapter(Context context, ArrayList<StatusResponse> items){
        this.items = items;
        this.context = context;
    }

    public class RofferViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, desc, operatorView;
        GradientDrawable statusBackground;

        public RofferViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.txtAmount);
            desc = (TextView) itemView.findViewById(R.id.txtDesc);
            operatorView = (TextView) itemView.findViewById(R.id.txtsetOperator);
            // The background must be a GradientDrawable, or this cast fails when the holder is
            // created.
            statusBackground = (GradientDrawable) operatorView.getBackground();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RofferViewHolder holder, int position) {
        final StatusResponse item = items.get(position);
        holder.amount.setText(item.getResult());
        holder.desc.setText(item.getDescription());
        // Every row gets the same color on every bind.
        holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));

        holder.operatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is 2, and the chosen amount travels under the extra key
                // "amount", which is added to the same Intent object that was passed to setResult.
                Intent intent = new Intent();
                ((RofferActivity)context).setResult(2, intent);
                intent.putExtra("amount", item.getResult());
                ((RofferActivity)context).finish();
            }
        });

    }

    @Override
    public RofferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_roffer, parent, false);

        return new RofferViewHolder(itemView);
    }
}
