/*
 * Represents the monthly repeat choice with value 3, shared through INSTANCE.
 */
package app.reminder.repeat;

public final class MonthlyRepeat extends RepeatType {
    public static final MonthlyRepeat INSTANCE = new MonthlyRepeat(3);

    public MonthlyRepeat(int i) {
        super(i);
    }

    /**
     * Equality ignores value, so every MonthlyRepeat matches every other. The fixed hashCode below
     * agrees with that for hash-based lookups.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MonthlyRepeat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -357032676;
    }

    public final String toString() {
        return "Monthly";
    }
}
