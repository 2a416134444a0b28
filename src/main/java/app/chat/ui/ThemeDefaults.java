package app.chat.ui;

import lambdas.ComposableLambda;

public abstract class ThemeDefaults {

    public static final ComposableLambda defaultStyle;

    static {
        // Built once in the static initializer, so every user shares this one lambda instance.
        defaultStyle = new ComposableLambda(
                2121636612, ConnectingIndicatorContent.INSTANCE, false
        );
    }
}
