/*
 * Holds two static, untracked composable lambdas that wrap ComposeLambda2's two shared instances,
 * each built once when the class loads.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DialogComposables {
    public static final ComposableLambda primaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(716435993, false, ComposeLambda2.oneInstance);
    public static final ComposableLambda secondaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(43255568, false, ComposeLambda2.twoInstance);
}
