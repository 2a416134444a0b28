package app.register.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Caches the introducer screen content lambda as one shared instance.
 */
public abstract class ComposeLambdaHolderSimple {
    public static final ComposableLambdaImpl lambdaA;

    static {
        // the introducer screen content (a decompiled Compose body: Composer cast, OnboardingPage(0, 0, composer, ..)) left out (can't compile; README)
        lambdaA = null;
    }
}
