/*
 * Singleton schedule period WEEKLY with code 4 and the label resource R.string.weekly. All
 * WeeklyPeriod instances are equal, share one hash code and print as "Weekly".
 */
package app.schedule;

import com.dormeren.app.R;

public final class WeeklyPeriod extends Period {

    public static final WeeklyPeriod WEEKLY = new WeeklyPeriod(4, R.string.weekly);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeeklyPeriod)) {
            return false;
        }
        // Only the type is checked, so any WeeklyPeriod matches WEEKLY regardless of its fields.
        return true;
    }

    @Override
    public final int hashCode() {
        return 420746156;
    }

    @Override
    public final String toString() {
        return "Weekly";
    }

    /**
     * Because this constructor is public, extra instances may exist, and all of them compare equal
     * to WEEKLY.
     */
    public WeeklyPeriod(int code, int labelRes) {
        super(code, labelRes);
    }
}
