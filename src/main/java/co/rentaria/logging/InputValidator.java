package co.rentaria.logging;

public class InputValidator {
    boolean enabled = true;

    private boolean isValid(String name, String value) {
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
