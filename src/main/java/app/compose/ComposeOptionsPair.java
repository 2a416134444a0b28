package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeOptionsPair {
    /**
     * Wraps zeroKind, so its content is the Preview body.
     */
    public static final ComposableLambda firstOptions = new ComposableLambda(-1234439249, KindLambda.zeroKind, false);
    /**
     * Wraps ItemContent.contentSecondary.
     */
    public static final ComposableLambda secondOptions = new ComposableLambda(-1388404984, ItemContent.contentSecondary, false);
}
