/*
 * Holds one shared ComposableLambdaImpl, built at class load, that wraps
 * ItemContent.secondContent.
 */
package app.report.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaCacheC {
    public static final ComposableLambdaImpl lambda;

    static {
        ItemContent secondContent = ItemContent.secondContent;
        lambda = new ComposableLambdaImpl(-960130032, false, secondContent);
    }
}
