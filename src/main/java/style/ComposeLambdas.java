/*
 * Wraps CategoryListContent's rowContent and gridContent bodies in ComposableLambdaImpl singletons
 * when the class initializes, each under its own fixed key.
 */
package style;

/**
 * 持有两个可组合 lambda 单例。
 */
public abstract class ComposeLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaOne;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaTwo;

    static {
        // Both fields are final and set only here, so code elsewhere sees them once class
        // initialization finishes.
        CategoryListContent rowContent = CategoryListContent.rowContent;
        lambdaOne = new androidx.compose.runtime.internal.ComposableLambdaImpl(1133196133, false, rowContent);
        CategoryListContent gridContent = CategoryListContent.gridContent;
        lambdaTwo = new androidx.compose.runtime.internal.ComposableLambdaImpl(403566237, false, gridContent);
    }
}
