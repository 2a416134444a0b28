/*
 * Holds one static composable lambda wrapping ContentLambda.Instance, built once at class
 * initialization, so every reader shares that instance.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda contentLambda;

    static {
        ContentLambda contentLambda2 = ContentLambda.Instance;
        contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1924350715, false, contentLambda2);
    }
}
