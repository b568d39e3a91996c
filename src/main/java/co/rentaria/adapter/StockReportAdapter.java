/*
 * Shows bill records in a RecyclerView, one row per record, with date, both request parties,
 * status, bill number and amount. onCreateViewHolder inflates the row layout and the ViewHolder
 * looks up its six text views once. onBindViewHolder then copies one record's fields into those
 * views for each position. The list is kept as passed in, so later changes to it appear only after
 * the adapter is notified.
 */
package co.rentaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.model.BillRecord;

import java.util.List;

public class StockReportAdapter extends RecyclerView.Adapter<StockReportAdapter.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be null.
     */
    private List<BillRecord> items;

    public StockReportAdapter(Context context, List<BillRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BillRecord item = items.get(position);

        // The date view is filled from the record's doc value.
        viewHolder.dateText.setText(item.getDoc());
        viewHolder.requestFromText.setText(item.getRequestFrom());
        viewHolder.requestToText.setText(item.getRequestTo());
        viewHolder.statusText.setText(item.getStatus());
        viewHolder.billNoText.setText(item.getBillNumber());
        // String.valueOf accepts the amount as either a number or text. "%.00f" drops the decimals
        // with rounding, e.g. 99.5 shows "100". If parsing fails, the amount view is emptied.
        try {
            float amount = Float.parseFloat(String.valueOf(item.getAmount()));
            viewHolder.amountText.setText(String.format("%.00f", amount));
        }catch (Exception e){
            viewHolder.amountText.setText("");

        }
    }

    /**
     * There is only one layout, so the view type is not used.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_stock_report, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Caches the row's text views so that each bind skips the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView requestToText;
        public TextView requestFromText;
        public TextView statusText;
        public TextView amountText;
        public TextView billNoText;

        public ViewHolder(View v) {
            super(v);

            // Each id must exist in adapter_stock_report. A missing one leaves its field null, and
            // the matching setText in onBindViewHolder then fails.
            dateText = (TextView) v.findViewById(R.id.txtdate);
            requestFromText = (TextView) v.findViewById(R.id.txtReqFrom);
            requestToText = (TextView) v.findViewById(R.id.txtRequestTo);
            billNoText = (TextView) v.findViewById(R.id.txtBillNo);
            statusText = (TextView) v.findViewById(R.id.txtStatus);
            amountText = (TextView) v.findViewById(R.id.txtamount);

        }
    }



}
