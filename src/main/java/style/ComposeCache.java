package style;

/**
 * ComposeCache
 * 职责：持有 key 为 -668944322 的可组合 lambda 单例。
 */
public abstract class ComposeCache {
    /**
     * The key and the lambda are fixed together; changing either one alters the identity of the
     * cached lambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cache =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-668944322, false, ComposeLambdaFactory.lambdaZero);
}
