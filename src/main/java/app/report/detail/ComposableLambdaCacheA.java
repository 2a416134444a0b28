package app.report.detail;

import n2.a_2;

/**
 * Both lambdas are built once at class load. The first wraps the empty-body function instance.
 */
public abstract class ComposableLambdaCacheA {

    public static final a_2 firstLambda;
    public static final a_2 secondLambda;

    static {
        ComposableLambdaFunction firstFunction = ComposableLambdaFunction.firstInstance;
        firstLambda = new a_2(-73379671, firstFunction, false);

        PagerPageContent instance = PagerPageContent.instance;
        secondLambda = new a_2(1475594100, instance, false);
    }
}
