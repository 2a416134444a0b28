/*
 * Holds one shared ComposableLambdaImpl, built at class load, around
 * ComposableLambdaFunction.secondInstance, which draws the report tabs.
 */
package app.report.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaCacheB {
    public static final ComposableLambdaImpl lambda;

    static {
        ComposableLambdaFunction secondFunction = ComposableLambdaFunction.secondInstance;
        lambda = new ComposableLambdaImpl(557742632, false, secondFunction);
    }
}
