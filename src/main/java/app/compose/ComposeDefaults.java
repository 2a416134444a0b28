/*
 * Holds one shared, untracked composable lambda with a fixed key that wraps
 * ItemContent.contentPrimary.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeDefaults {
    public static final ComposableLambda options = new androidx.compose.runtime.internal.ComposableLambdaImpl(-755517070, false, ItemContent.contentPrimary);
}
