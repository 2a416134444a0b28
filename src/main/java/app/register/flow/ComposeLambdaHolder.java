package app.register.flow;

import n2.a_2;

/**
 * Keeps Compose lambdas as single shared instances, so recomposition reuses them rather than
 * allocating new ones.
 */
public abstract class ComposeLambdaHolder {
    public static final a_2 lambdaA;
    public static final a_2 lambdaB;

    static {
        ComposeLambdaFunctions composeLambdaFunctions = ComposeLambdaFunctions.first;
        // The integer is the lambda's fixed key; changing it breaks its identity across
        // recompositions.
        lambdaA = new a_2(441270991, composeLambdaFunctions, false);
        ComposeLambdaFunctions composeLambdaFunctions2 = ComposeLambdaFunctions.second;
        lambdaB = new a_2(1047514296, composeLambdaFunctions2, false);
    }
}
