package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeOptions {
    /**
     * Wraps oneKind, so its content is RankState.Body.
     */
    public static final a_2 options = new a_2(1828387311, KindLambda.oneKind, false);
}
