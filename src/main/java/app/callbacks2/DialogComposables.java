package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the stored composable lambdas for the dialog's primary and secondary content.
 */
public abstract class DialogComposables {
    /**
     * Each key must stay distinct so Compose keeps the two lambdas apart.
     */
    public static final ComposableLambda primaryLambda = new ComposableLambda(716435993, ComposeLambda2.oneInstance, false);
    public static final ComposableLambda secondaryLambda = new ComposableLambda(43255568, ComposeLambda2.twoInstance, false);
}
