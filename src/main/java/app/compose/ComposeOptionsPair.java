/*
 * Holds two shared, untracked composable lambdas with fixed keys. The first runs
 * KindLambda.zeroKind and the second runs ItemContent.contentSecondary.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeOptionsPair {
    public static final ComposableLambda firstOptions = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1234439249, false, KindLambda.zeroKind);
    public static final ComposableLambda secondOptions = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1388404984, false, ItemContent.contentSecondary);
}
