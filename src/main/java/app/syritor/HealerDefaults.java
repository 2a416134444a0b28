/*
 * Builds one composable lambda around TopVotersItem.INSTANCE, under a fixed key, during class
 * initialization.
 */
package app.syritor;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class HealerDefaults {
    public static final ComposableLambdaImpl healerLocal;

    static {
        TopVotersItem comp = TopVotersItem.INSTANCE;
        healerLocal = new ComposableLambdaImpl(-1157199009, false, comp);
    }
}
