/*
 * Holds one composable lambda that wraps ScreenContentLambda, which draws a divider unless
 * recomposition can be skipped.
 */
package app.feature.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda screenContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1096704621, false, ScreenContentLambda.INSTANCE);
}
