/*
 * Holds DEFAULT_INDEX, set to 0, and builds SimpleDateFormat objects for ten patterns, using the
 * default locale, when the class first loads.
 */
package app.core.date;

import java.text.SimpleDateFormat;

public abstract class DateFormats {
    public static final int DEFAULT_INDEX;

    static {
        // It is assigned in the static block, so it is not a compile-time constant, and reading it
        // from elsewhere triggers this class's initialization.
        DEFAULT_INDEX = 0;
        new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("dd/MM/yyyy HH:mm");
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS");
        new SimpleDateFormat("dd/MM HH:mm");
        new SimpleDateFormat("dd/MM/yyyy");
        new SimpleDateFormat("MM/yyyy");
        new SimpleDateFormat("dd/MM");
        new SimpleDateFormat("HH:mm");
    }
}
