/*
 * Lists a commission structure in a RecyclerView. onCreateViewHolder inflates adapter_commission,
 * the holder finds its four text views once, and onBindViewHolder writes one item's operator,
 * service and two commission values into them.
 */
package co.rentaria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.report.commissionStructure.CommissionItem;

import java.util.List;

/** Shows one adapter_commission row per operator of the commission structure. */
public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.ViewHolder> {

    private List<CommissionItem> items;

    public CommissionAdapter(List<CommissionItem> items) {
        // The list is kept by reference. A caller that changes it must call a notify method so
        // that getItemCount and the rows agree.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commission, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommissionItem item = items.get(position);
        holder.operator.setText(item.getOperatorName());
        holder.service.setText(item.getServiceName());
        // Both commission values go straight to setText, so they appear exactly as the model
        // returns them, with no rounding or formatting added here.
        holder.retailerCommission.setText(item.getRetailerCommission());
        holder.distCommission.setText(item.getDistCommission());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView operator, service, retailerCommission, distCommission;

        public ViewHolder(View v) {
            super(v);
            operator = v.findViewById(R.id.txtOperator);
            service = v.findViewById(R.id.txtService);
            retailerCommission = v.findViewById(R.id.txtRetailerCommission);
            distCommission = v.findViewById(R.id.txtDistCommission);
        }
    }
}
