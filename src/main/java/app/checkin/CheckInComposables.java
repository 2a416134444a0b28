/*
 * Exposes one shared static value built once from PlaceholderItemContent.instance.
 */
package app.checkin;

public abstract class CheckInComposables {
    public static final n2.a_2 contentLambda = new n2.a_2(1732145913, PlaceholderItemContent.instance, false);
}
