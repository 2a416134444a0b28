/*
 * Builds two shared composable lambdas at class load from PrimaryToolbarLambda instances.
 * loadingLambda wraps toolbarContent and emptyLambda wraps placeholderContent, each under its own
 * fixed key.
 */
package app.aichat.ui;

import lambda.ComposableLambda;

public abstract class PlaceholderLambdas {
    public static final ComposableLambda emptyLambda;
    public static final ComposableLambda loadingLambda;

    static {
        PrimaryToolbarLambda primaryToolbarLambda = PrimaryToolbarLambda.toolbarContent;
        loadingLambda = new ComposableLambda(-1493871201, primaryToolbarLambda, false);
        PrimaryToolbarLambda primaryToolbarLambda2 = PrimaryToolbarLambda.placeholderContent;
        emptyLambda = new ComposableLambda(-2032201957, primaryToolbarLambda2, false);
    }
}
