/*
 * Holds one shared ComposableLambdaImpl, built at class load, that wraps ItemContent.firstContent.
 */
package app.report.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CachedComposableLambda {

    public static final ComposableLambdaImpl lambda;

    static {
        ItemContent firstContent = ItemContent.firstContent;
        lambda = new ComposableLambdaImpl(-2061413586, false, firstContent);
    }
}
