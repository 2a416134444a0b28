/*
 * Singleton schedule period MONTHLY with code 3 and the label resource R.string.monthly. All
 * MonthlyPeriod instances are equal, share one hash code and print as "Monthly".
 */
package app.schedule;

import com.dormeren.app.R;

public final class MonthlyPeriod extends Period {

    public static final MonthlyPeriod MONTHLY = new MonthlyPeriod(3, R.string.monthly);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MonthlyPeriod)) {
            return false;
        }
        // Equality is by type only, so code and labelRes are ignored.
        return true;
    }

    @Override
    public final int hashCode() {
        return 167993922;
    }

    @Override
    public final String toString() {
        return "Monthly";
    }

    /**
     * Other instances can be created through this public constructor, and each still equals
     * MONTHLY.
     */
    public MonthlyPeriod(int code, int labelRes) {
        super(code, labelRes);
    }
}
