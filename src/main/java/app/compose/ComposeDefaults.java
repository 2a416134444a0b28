package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeDefaults {
    /**
     * Options that wrap ItemContent.contentPrimary; the first number is fixed.
     */
    public static final ComposableLambda options = new ComposableLambda(-755517070, ItemContent.contentPrimary, false);
}
