/*
 * Keeps two shared ComposableLambdaImpl instances, both built once at class load. One wraps
 * ComposableLambdaFunction.firstInstance, which draws nothing, and the other wraps
 * PagerPageContent.instance.
 */
package app.report.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaCacheA {

    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;

    static {
        ComposableLambdaFunction firstFunction = ComposableLambdaFunction.firstInstance;
        firstLambda = new ComposableLambdaImpl(-73379671, false, firstFunction);

        PagerPageContent instance = PagerPageContent.instance;
        secondLambda = new ComposableLambdaImpl(1475594100, false, instance);
    }
}
