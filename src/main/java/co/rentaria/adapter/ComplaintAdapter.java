/*
 * Shows a complaint report in a RecyclerView. onCreateViewHolder inflates
 * adapter_complaint_report, the holder looks up its eight text views once, and onBindViewHolder
 * copies one complaint's fields into them unchanged.
 */
package co.rentaria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.report.complaintReport.ComplaintItem;

import java.util.List;

/** Shows one adapter_complaint_report row per complaint of the complaint report. */
public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder> {

    private List<ComplaintItem> items;

    public ComplaintAdapter(List<ComplaintItem> items) {
        // Stored by reference and never copied. The count and each bind read it directly, so
        // changes to it need a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaint_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view is overwritten on each bind, so a recycled holder never shows text from an
        // earlier complaint.
        ComplaintItem item = items.get(position);
        holder.date.setText(item.getDoc());
        holder.user.setText(item.getUserName());
        holder.subject.setText(item.getSubject());
        holder.number.setText(item.getCustomerNumber());
        holder.operator.setText(item.getOperator());
        holder.transactionNo.setText(item.getTransactionNumber());
        holder.description.setText(item.getDescription());
        holder.status.setText(item.getStatus());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date, user, subject, number, operator, transactionNo, description, status;

        public ViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.txtdate);
            user = v.findViewById(R.id.txtUser);
            subject = v.findViewById(R.id.txtSubject);
            number = v.findViewById(R.id.txtNumber);
            operator = v.findViewById(R.id.txtOperator);
            transactionNo = v.findViewById(R.id.txtTransactionNo);
            description = v.findViewById(R.id.txtDescription);
            // Each id must exist in adapter_complaint_report. A missing one leaves its field null,
            // and the matching setText in onBindViewHolder throws.
            status = v.findViewById(R.id.txtStatus);
        }
    }
}
