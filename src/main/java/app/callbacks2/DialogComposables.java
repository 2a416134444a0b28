package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the stored composable lambdas for the dialog's primary and secondary content.
 */
public abstract class DialogComposables {
    /**
     * Each key must stay distinct so Compose keeps the two lambdas apart.
     */
    public static final a_2 primaryLambda = new a_2(716435993, ComposeLambda2.oneInstance, false);
    public static final a_2 secondaryLambda = new a_2(43255568, ComposeLambda2.twoInstance, false);
}
