package app.dispatch2;

public abstract class ButtonStyles {

    public static final n2.a_2 primaryStyle;
    public static final n2.a_2 secondaryStyle;

    static {
        // The first argument is a fixed key for each style; the two styles must keep distinct
        // keys.
        primaryStyle = new n2.a_2(1232950302, ButtonStyleContent.PRIMARY, false);
        secondaryStyle = new n2.a_2(1940419319, ButtonStyleContent.SECONDARY, false);
    }
}
