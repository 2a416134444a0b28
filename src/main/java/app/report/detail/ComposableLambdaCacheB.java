package app.report.detail;

import n2.a_2;

/**
 * Built once at class load. It wraps the function instance that renders the report tabs.
 */
public abstract class ComposableLambdaCacheB {
    public static final a_2 lambda;

    static {
        ComposableLambdaFunction secondFunction = ComposableLambdaFunction.secondInstance;
        lambda = new a_2(557742632, secondFunction, false);
    }
}
