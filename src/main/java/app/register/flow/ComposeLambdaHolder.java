/*
 * Creates two Compose lambda wrappers once, when the class is first initialized, each around a
 * function object from ComposeLambdaFunctions. Each integer is passed as that lambda's key, and
 * false turns tracking off.
 */
package app.register.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambdaImpl lambdaA;
    public static final ComposableLambdaImpl lambdaB;

    static {
        ComposeLambdaFunctions composeLambdaFunctions = ComposeLambdaFunctions.first;
        lambdaA = new ComposableLambdaImpl(441270991, false, composeLambdaFunctions);
        ComposeLambdaFunctions composeLambdaFunctions2 = ComposeLambdaFunctions.second;
        lambdaB = new ComposableLambdaImpl(1047514296, false, composeLambdaFunctions2);
    }
}
