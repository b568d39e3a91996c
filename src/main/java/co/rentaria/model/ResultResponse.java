package co.rentaria.model;

/**
 * Holds one ResultData, which is null when unset.
 */
public class ResultResponse {
    @b.a.c.v.c_2("rs")
    @b.a.c.v.a_2
    private ResultData result;

    public ResultData getResult() {
        return result;
    }
}
