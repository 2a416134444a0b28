/*
 * Holds one Compose lambda wrapper, built at class initialization around
 * ComposeLambdaFunctions.third, with its own key and tracking off.
 */
package app.register.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolderAlt {
    public static final ComposableLambdaImpl lambdaA;

    static {
        ComposeLambdaFunctions composeLambdaFunctions = ComposeLambdaFunctions.third;
        lambdaA = new ComposableLambdaImpl(-372348208, false, composeLambdaFunctions);
    }
}
