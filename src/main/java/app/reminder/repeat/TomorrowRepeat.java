/*
 * Represents the "tomorrow" repeat choice with value 2, shared through INSTANCE.
 */
package app.reminder.repeat;

public final class TomorrowRepeat extends RepeatType {
    public static final TomorrowRepeat INSTANCE = new TomorrowRepeat(2);

    public TomorrowRepeat(int i) {
        super(i);
    }

    /**
     * Any TomorrowRepeat equals any other, even one built with a different value. The constant
     * hashCode keeps sets and maps consistent with this.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TomorrowRepeat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1098716118;
    }

    public final String toString() {
        return "Tomorrow";
    }
}
