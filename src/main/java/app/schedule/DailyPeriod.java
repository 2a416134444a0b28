/*
 * Singleton schedule period DAILY with code 1 and the label resource R.string.daily. All
 * DailyPeriod instances are equal, share one hash code and print as "Daily".
 */
package app.schedule;

import com.dormeren.app.R;

public final class DailyPeriod extends Period {

    public static final DailyPeriod DAILY = new DailyPeriod(1, R.string.daily);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyPeriod)) {
            return false;
        }
        // Code and label are not compared, so any DailyPeriod equals DAILY.
        return true;
    }

    @Override
    public final int hashCode() {
        return 273004942;
    }

    @Override
    public final String toString() {
        return "Daily";
    }

    /**
     * The constructor is public, so more instances can be built, and they still compare equal to
     * DAILY.
     */
    public DailyPeriod(int code, int labelRes) {
        super(code, labelRes);
    }
}
