/*
 * Fills a list view with one adapter_dth_plan row per plan. getView sets the name and description,
 * and showPrice fills the four period views, hiding any period the plan has no price for. Tapping
 * a visible price calls PlanListAdapter.pickAmount, which ends the activity with that price as its
 * result.
 */
package co.rentaria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.rentaria.R;
import co.rentaria.model.PlanDetail;

import java.util.List;

/**
 * Rows of DTH plans: name, description and the price of each period it has; tapping a price
 * returns that amount.
 */
public class DthPlanAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<PlanDetail> plans;

    public DthPlanAdapter(Activity activity, List<PlanDetail> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called on every getView, so visibility is set both ways. A recycled row whose earlier plan
     * had a price is hidden again when this plan's price is null. The text and listener are still
     * set for a null price, but a GONE view gets no taps.
     */
    private void showPrice(View row, int id, String period, final String price) {
        TextView text = row.findViewById(id);
        text.setVisibility(price == null ? View.GONE : View.VISIBLE);
        text.setText(period + "\nRs. " + price);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanListAdapter.pickAmount(activity, price);
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.adapter_dth_plan, parent, false);
        PlanDetail plan = plans.get(position);
        ((TextView) row.findViewById(R.id.txtPlanName)).setText(plan.getPlanName());
        ((TextView) row.findViewById(R.id.txtDesc)).setText(plan.getDescription());
        showPrice(row, R.id.txtOneMonth, "1 Month", plan.getOneMonth());
        showPrice(row, R.id.txtThreeMonths, "3 Months", plan.getThreeMonths());
        showPrice(row, R.id.txtSixMonths, "6 Months", plan.getSixMonths());
        showPrice(row, R.id.txtOneYear, "1 Year", plan.getOneYear());
        return row;
    }
}
