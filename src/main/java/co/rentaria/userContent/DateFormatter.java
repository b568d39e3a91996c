/*
 * Parses with fromPattern and formats with toPattern, using new SimpleDateFormat objects on each
 * call.
 */
package co.rentaria.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Rewrites a date text from one SimpleDateFormat pattern into another. */
public class DateFormatter {

    /** Returns the date in toPattern, or "" when it does not match fromPattern. */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        try {
            // SimpleDateFormat is lenient by default, so a day of 32 rolls into the next month
            // instead of failing.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            // Callers receive an empty text, not null.
            return "";
        }
    }
}
