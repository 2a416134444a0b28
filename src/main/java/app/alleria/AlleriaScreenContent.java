/*
 * Holds one composable lambda that wraps the content returned by
 * AlleriaNavComposableKt.getAlleriaNavComposable() when the class loads.
 */
package app.alleria;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class AlleriaScreenContent {
    public static final ComposableLambda contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1312606874, false, AlleriaNavComposableKt.getAlleriaNavComposable());
}
