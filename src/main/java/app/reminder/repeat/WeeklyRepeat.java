/*
 * Represents the weekly repeat choice with value 4, shared through INSTANCE.
 */
package app.reminder.repeat;

public final class WeeklyRepeat extends RepeatType {
    public static final WeeklyRepeat INSTANCE = new WeeklyRepeat(4);

    public WeeklyRepeat(int i) {
        super(i);
    }

    /**
     * Equality depends only on the class, so all WeeklyRepeat objects match. The fixed hashCode
     * keeps hash-based collections consistent with that.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeeklyRepeat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 265262482;
    }

    public final String toString() {
        return "Weekly";
    }
}
