package style;

/**
 * 持有两个可组合 lambda 单例。
 */
public abstract class ComposeLambdas {
    public static final n2.a_2 lambdaOne;
    public static final n2.a_2 lambdaTwo;

    static {
        // The row and grid contents are wrapped under separate fixed keys so each keeps its own
        // stable identity.
        CategoryListContent rowContent = CategoryListContent.rowContent;
        lambdaOne = new n2.a_2(1133196133, rowContent, false);
        CategoryListContent gridContent = CategoryListContent.gridContent;
        lambdaTwo = new n2.a_2(403566237, gridContent, false);
    }
}
