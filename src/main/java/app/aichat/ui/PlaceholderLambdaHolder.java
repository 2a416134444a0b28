/*
 * Wraps the shared PlaceholderContent body in a ComposableLambdaImpl once, at class
 * initialisation, so every caller reuses the same placeholderLambda.
 */
package app.aichat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlaceholderLambdaHolder {
    public static final ComposableLambda placeholderLambda;

    static {
        PlaceholderContent placeholderContent = PlaceholderContent.INSTANCE;
        placeholderLambda = new ComposableLambdaImpl(2057913629, false, placeholderContent);
    }
}
