package co.rentaria.model;

/**
 * Every period price is a String, and any of them may be null when that period is absent. The
 * field names spell out the periods, for example sixMonths for "6Month".
 */
public class PlanDetail {
    @b.a.c.v.c_2("plan_name")
    @b.a.c.v.a_2
    private String planName;
    @b.a.c.v.c_2("6Month")
    @b.a.c.v.a_2
    private String sixMonths;
    @b.a.c.v.c_2("1Month")
    @b.a.c.v.a_2
    private String oneMonth;
    @b.a.c.v.c_2("1Year")
    @b.a.c.v.a_2
    private String oneYear;
    @b.a.c.v.c_2("3Month")
    @b.a.c.v.a_2
    private String threeMonths;
    @b.a.c.v.c_2("desc")
    @b.a.c.v.a_2
    private String description;

    public String getOneMonth() {
        return oneMonth;
    }

    public String getOneYear() {
        return oneYear;
    }

    public String getThreeMonths() {
        return threeMonths;
    }

    public String getSixMonths() {
        return sixMonths;
    }

    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }
}
