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
    public static final n2.a_2 cache =
            new n2.a_2(-668944322, ComposeLambdaFactory.lambdaZero, false);
}
