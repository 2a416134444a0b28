/*
 * Base for schedule periods: an int code paired with a string resource id for the label.
 */
package app.schedule;

public abstract class Period {

    public final int code;
    public final int labelRes;

    public Period(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
