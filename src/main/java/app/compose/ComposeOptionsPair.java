package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeOptionsPair {
    /**
     * Wraps zeroKind, so its content is the Preview body.
     */
    public static final a_2 firstOptions = new a_2(-1234439249, KindLambda.zeroKind, false);
    /**
     * Wraps ItemContent.contentSecondary.
     */
    public static final a_2 secondOptions = new a_2(-1388404984, ItemContent.contentSecondary, false);
}
