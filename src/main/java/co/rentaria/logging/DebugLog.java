/*
 * Checks a tag and a value before logging: the value must be non-null and, like the tag, not blank
 * after trimming.
 */
package co.rentaria.logging;

/** The debug log of requests and replies: it checks each tag and message and records nothing. */
public class DebugLog {
    /**
     * Package-visible and true by default; when false, validate returns at once without checking.
     */
    boolean enabled = true;

    private boolean isValid(String name, String value) {
        // A blank tag is rejected first; for example "  " trims to length 0 and gives false.
        if (name.trim().length() <= 0)
            return false;
        if (value == null)
            return false;
        if (value.trim().length() <= 0)
            return false;
        return true;
    }

    public void validate(String name, String value) {
        if( !enabled )
            return;
        // the result is not acted upon
        isValid(name, value);
    }
}
