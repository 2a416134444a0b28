package app.register.flow;

import n2.a_2;

/**
 * Caches the introducer screen content lambda as one shared instance.
 */
public abstract class ComposeLambdaHolderSimple {
    public static final a_2 lambdaA;

    static {
        IntroducerScreenContent introducerScreenContent = IntroducerScreenContent.instance;
        lambdaA = new a_2(-2132660046, introducerScreenContent, false);
    }
}
