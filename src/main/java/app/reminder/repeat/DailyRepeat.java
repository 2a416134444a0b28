/*
 * Represents the daily repeat choice with value 1, shared through INSTANCE.
 */
package app.reminder.repeat;

public final class DailyRepeat extends RepeatType {
    public static final DailyRepeat INSTANCE = new DailyRepeat(1);

    public DailyRepeat(int i) {
        super(i);
    }

    /**
     * Any DailyRepeat equals any other, whatever value it was built with. The constant hashCode
     * keeps hash-based collections consistent with that.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DailyRepeat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 683631336;
    }

    public final String toString() {
        return "Daily";
    }
}
