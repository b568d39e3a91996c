package co.rentaria.model;

/**
 * This class has no fields, so getValue has nothing to return.
 */
public class ResultData {

    // Always throws a NullPointerException.
    public String getValue() {
        throw null;
    }
}
