package app.register.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Caches the introducer screen content lambda as one shared instance.
 */
public abstract class ComposeLambdaHolderSimple {
    public static final ComposableLambdaImpl lambdaA;

    static {
        IntroducerScreenContent introducerScreenContent = IntroducerScreenContent.instance;
        lambdaA = new ComposableLambdaImpl(-2132660046, false, introducerScreenContent);
    }
}
