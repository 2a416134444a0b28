package app.report.detail;

import n2.a_2;

/**
 * Built once at class load, around the second ItemContent instance.
 */
public abstract class ComposableLambdaCacheC {
    public static final a_2 lambda;

    static {
        ItemContent secondContent = ItemContent.secondContent;
        lambda = new a_2(-960130032, secondContent, false);
    }
}
