/*
 * Shows one list of recharge plans, selected by two keys: the host activity's "btnClick" extra
 * picks the JSON shape, and the "plans" fragment argument picks which list inside it to show. The
 * JSON text comes from the "plansResponse" intent extra. Gson parses it into RechargePlans for
 * "Mobile" or PlansResponse for "DTH". The chosen list is passed to a helper that wraps it in the
 * matching list adapter. If the response is empty, the type is not recognised, or the list is
 * empty, the ListView is left without an adapter.
 */
package co.rentaria.browsPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.R;
import co.rentaria.adapter.AddOnPackAdapter;
import co.rentaria.adapter.DthPlanAdapter;
import co.rentaria.adapter.PlanListAdapter;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.PlanDetail;
import co.rentaria.model.PlanItem;
import co.rentaria.model.PlansResponse;
import co.rentaria.model.RechargePlans;
import co.rentaria.model.ResultResponse;
import co.rentaria.progress.LoadingDialog;

import java.util.List;

public class PlansFragment extends Fragment {

    ListView listView;
    /**
     * plansResponse holds the raw JSON text, planType holds the "plans" argument, and btnClick
     * holds the activity's mode extra.
     */
    String plansResponse = "", planType,btnClick;
    Bundle arguments;
    DebugLog logger = new DebugLog();
    Bundle intentExtras;

    /**
     * The framework needs an empty public constructor to recreate the fragment; all inputs arrive
     * through the arguments and the activity intent.
     */
    public PlansFragment() {

    }

    /**
     * A null or empty list sets no adapter, so the list stays blank; any exception from building
     * the adapter is printed and swallowed.
     */
    private void showMobilePlans(List<PlanItem> mobilePlans) {
        try {
            if (!(mobilePlans == null)) {
                if (!mobilePlans.isEmpty() && !(mobilePlans.size() == 0)) {
                    PlanListAdapter planAdapter = new PlanListAdapter(getActivity(), mobilePlans);
                    listView.setAdapter(planAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An AddOnPackAdapter is set only for a non-empty list; any exception is printed and the list
     * is left as it was.
     */
    private void showAddOnPacks(List<ResultResponse> addOnPacks) {
        try {
            if (!(addOnPacks.size() == 0) && !(addOnPacks == null)) {
                if (!addOnPacks.isEmpty()) {
                    AddOnPackAdapter addOnAdapter = new AddOnPackAdapter(getActivity(), addOnPacks);
                    listView.setAdapter(addOnAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DTH plans follow the same pattern: a non-empty list gets a DthPlanAdapter, and any exception
     * is printed and swallowed.
     */
    private void showDthPlans(List<PlanDetail> dthPlans) {
        try {
            if (!(dthPlans.size() == 0) && !(dthPlans == null)) {
                if (!dthPlans.isEmpty()) {
                    DthPlanAdapter planAdapter = new DthPlanAdapter(getActivity(), dthPlans);
                    listView.setAdapter(planAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browse_listview, container, false);
        listView = view.findViewById(R.id.listView);
        arguments = getArguments();
        // The value must be one of the keys tested below, such as "Add-On Pack" or "Plans" from
        // PlansPagerAdapter.
        planType = arguments.getString("plans");

        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        DialogHelper dialogHelper = new DialogHelper(getContext());

        // The JSON is read from the activity's intent, not from the fragment arguments, so every
        // page shares the same response string.
        intentExtras = getActivity().getIntent().getExtras();
        plansResponse = intentExtras.getString("plansResponse");
        btnClick = intentExtras.getString("btnClick");
        logger.validate("plansResponse", plansResponse);
        // An empty response skips parsing and returns the bare list view.
        if (!plansResponse.equals("")) {
            if (btnClick.equals("Mobile")) {
                Gson gson = new Gson();
                // Each page parses the whole response again and keeps only its own list.
                RechargePlans rechargePlans = gson.fromJson(plansResponse, new TypeToken<RechargePlans>() {
                }.getType());
                List<PlanItem> plans;
                // The argument is mapped to one list of the parsed object; for example, "2g"
                // selects get2G(). An unmatched value returns the view with no adapter.
                if (planType.equals("full"))
                    plans = rechargePlans.getFullTt();
                else if (planType.equals("top"))
                    plans = rechargePlans.getTopup();
                else if (planType.equals("2g"))
                    plans = rechargePlans.get2G();
                else if (planType.equals("3g"))
                    plans = rechargePlans.get3G4G();
                else if (planType.equals("SMS"))
                    plans = rechargePlans.getSms();
                else if (planType.equals("RATECUTTER"))
                    plans = rechargePlans.getRateCutter();
                else if (planType.equals("Romaing"))
                    plans = rechargePlans.getRoaming();
                else if (planType.equals("COMBO"))
                    plans = rechargePlans.getCombo();
                else if (planType.equals("FRC"))
                    plans = rechargePlans.getFrc();
                else
                    return view;

                showMobilePlans(plans);
            } else if (btnClick.equals("DTH")) {
                Gson gson = new Gson();
                // The local variable shadows the field, so this.plansResponse is needed to reach
                // the JSON string.
                PlansResponse plansResponse = gson.fromJson(this.plansResponse, new TypeToken<PlansResponse>() {
                }.getType());

                // These two keys are the exact strings PlansPagerAdapter stores under "plans" for
                // pages 0 and 1; any other value shows nothing.
                if (planType.equals("Add-On Pack"))
                    showAddOnPacks(plansResponse.getAddOnPacks());
                else if (planType.equals("Plans"))
                    showDthPlans(plansResponse.getPlans());
            }
        }
        return view;
    }
}
