/*
 * Holds one Compose lambda, built once at class load, that wraps
 * ConnectingIndicatorContent.INSTANCE under a fixed key.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeDefaults {

    public static final ComposableLambdaImpl defaultStyle;

    static {
        defaultStyle = new ComposableLambdaImpl(
                2121636612, false, ConnectingIndicatorContent.INSTANCE
        );
    }
}
