/*
 * Base for repeat choices; it holds the integer value each subclass passes up.
 */
package app.reminder.repeat;

public abstract class RepeatType {
    public final int value;

    public RepeatType(int i) {
        this.value = i;
    }
}
