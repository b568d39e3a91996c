/*
 * Immutable spinner entry. getCode is what the recharge screens send as the operator id, and
 * toString returns the name, so components that render items through toString show it.
 */
package co.rentaria.recharge;

/** One entry of an operator spinner: the operator's name, its code for the server and its art. */
public class OperatorItem {
    private final String name;
    private final String code;
    private final int imageResource;

    public OperatorItem(String name, String code, int imageResource) {
        this.name = name;
        this.code = code;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getImageResource() {
        return imageResource;
    }

    @Override
    public String toString() {
        return name;
    }
}
