/*
 * Holds one shared, untracked composable lambda with a fixed key that runs KindLambda.oneKind.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeOptions {
    public static final ComposableLambda options = new androidx.compose.runtime.internal.ComposableLambdaImpl(1828387311, false, KindLambda.oneKind);
}
