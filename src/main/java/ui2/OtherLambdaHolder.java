/*
 * Keeps one static composable lambda that wraps ItemContentLambda.paddedInstance, so callers share
 * a single instance.
 */
package ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OtherLambdaHolder {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(1245699790, false, ItemContentLambda.paddedInstance);
}
