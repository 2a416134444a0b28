package app.register.flow;

import n2.a_2;

/**
 * Caches the third shared lambda under its own fixed key.
 */
public abstract class ComposeLambdaHolderAlt {
    public static final a_2 lambdaA;

    static {
        ComposeLambdaFunctions composeLambdaFunctions = ComposeLambdaFunctions.third;
        lambdaA = new a_2(-372348208, composeLambdaFunctions, false);
    }
}
