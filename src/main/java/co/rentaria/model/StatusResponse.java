package co.rentaria.model;

/**
 * ResultResponse uses the same "rs" annotation value on a ResultData field, but here it is a
 * String.
 */
public class StatusResponse {
    @b.a.c.v.c_2("desc")
    @b.a.c.v.a_2
    private String description;
    @b.a.c.v.c_2("rs")
    @b.a.c.v.a_2
    private String result;

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }
}
