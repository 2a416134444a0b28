/*
 * Holds three composable lambdas created once as static fields. Two wrap LambdaSlot.ZERO and
 * LambdaSlot.ONE, and one wraps the shared ViewModelPagerContent instance.
 */
package ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LambdaHolder {
    public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(796829996, false, LambdaSlot.ZERO);
    public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(-1227799021, false, LambdaSlot.ONE);
    public static final ComposableLambdaImpl thirdLambda = new ComposableLambdaImpl(-481762082, false, ViewModelPagerContent.instance);
}
