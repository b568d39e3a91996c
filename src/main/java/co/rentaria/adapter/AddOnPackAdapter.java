/*
 * Fills a list view with one adapter_plan row per add-on pack, showing the pack's value as a rupee
 * amount and its name as the description. A tap on a row passes that value to
 * PlanListAdapter.pickAmount, which ends the activity with the amount as its result.
 */
package co.rentaria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.rentaria.R;
import co.rentaria.model.ResultResponse;

import java.util.List;

/** Rows of DTH add-on packs (their price); tapping one returns that amount. */
public class AddOnPackAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ResultResponse> packs;

    public AddOnPackAdapter(Activity activity, List<ResultResponse> packs) {
        this.activity = activity;
        this.packs = packs;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Both text views and the click listener are rewritten
        // below, so nothing from an earlier pack stays in them.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.adapter_plan, parent, false);
        // Each pack must have a non-null result, because its value and name are read without a
        // check.
        final ResultResponse pack = packs.get(position);
        ((TextView) row.findViewById(R.id.txtAmount)).setText("Rs. " + pack.getResult().getValue());
        ((TextView) row.findViewById(R.id.txtDesc)).setText(pack.getResult().getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanListAdapter.pickAmount(activity, pack.getResult().getValue());
            }
        });
        return row;
    }
}
