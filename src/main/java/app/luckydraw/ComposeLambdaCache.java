/*
 * Holds one static ComposableLambda, created once at class load, wrapping the no-op
 * ComposeSkipLambda under a fixed key.
 */
package app.luckydraw;

public abstract class ComposeLambdaCache {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda;

    static {
        ComposeSkipLambda skip = ComposeSkipLambda.INSTANCE;
        lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1144979644, false, skip);
    }
}
