/*
 * Holds one composable lambda that wraps ComposeLambdaHolder's kind-0 body, which renders
 * MentionBinder.Content.
 */
package app.alleria;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class AlleriaComposables {
    public static final ComposableLambda mainContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1964779448, false, ComposeLambdaHolder.ALL_OPTIONS_CONTENT);
}
