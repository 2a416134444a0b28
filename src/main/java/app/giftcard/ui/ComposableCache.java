/*
 * Holds one shared ComposableLambda that wraps ScreenLambda and is built once, when the class
 * loads.
 */
package app.giftcard.ui;

import composable.ComposableLambda;

public abstract class ComposableCache {
    public static final ComposableLambda cachedLambda = new ComposableLambda(1604964549, ScreenLambda.INSTANCE, false);
}
