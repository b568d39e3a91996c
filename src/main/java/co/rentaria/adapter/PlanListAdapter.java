/*
 * Fills a list view with one adapter_plan row per mobile plan, showing its amount, validity and
 * description. The static pickAmount is also used by AddOnPackAdapter and DthPlanAdapter, so a tap
 * in any of the three plan lists ends the activity the same way, with the chosen amount under the
 * "amount" extra.
 */
package co.rentaria.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.rentaria.R;
import co.rentaria.model.PlanItem;

import java.util.List;

/** Rows of mobile plans (amount, validity, description); tapping one returns its amount. */
public class PlanListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<PlanItem> plans;

    public PlanListAdapter(Activity activity, List<PlanItem> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    /** Ends the plan screen and hands the amount back to the recharge form. */
    static void pickAmount(Activity activity, String amount) {
        // setResult must come before finish so that the result code and intent are in place when
        // the activity closes. The starter receives them only if it launched this activity for a
        // result.
        Intent intent = new Intent();
        intent.putExtra("amount", amount);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row gets all three texts and a new listener below, so it never keeps an
        // earlier plan's amount.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.adapter_plan, parent, false);
        final PlanItem plan = plans.get(position);
        ((TextView) row.findViewById(R.id.txtAmount)).setText("Rs. " + plan.getRs());
        ((TextView) row.findViewById(R.id.txtValidity)).setText(plan.getValidity());
        ((TextView) row.findViewById(R.id.txtDesc)).setText(plan.getDesc());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAmount(activity, plan.getRs());
            }
        });
        return row;
    }
}
