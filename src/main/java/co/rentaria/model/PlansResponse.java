package co.rentaria.model;

import java.util.List;

/**
 * Add-on pack elements are ResultResponse, not PlanDetail. Both lists start as null.
 */
public class PlansResponse {
    @b.a.c.v.c_2("Plan")
    @b.a.c.v.a_2
    private List<PlanDetail> plans = null;
    @b.a.c.v.c_2("Add-On Pack")
    @b.a.c.v.a_2
    private List<ResultResponse> addOnPacks = null;

    public List<ResultResponse> getAddOnPacks() {
        return addOnPacks;
    }

    public List<PlanDetail> getPlans() {
        return plans;
    }
}
