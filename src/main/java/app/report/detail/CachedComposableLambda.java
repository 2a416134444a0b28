package app.report.detail;

import n2.a_2;

/**
 * Holds one composable lambda. It is built once at class load and shared by every composition.
 */
public abstract class CachedComposableLambda {

    public static final a_2 lambda;

    static {
        ItemContent firstContent = ItemContent.firstContent;
        lambda = new a_2(-2061413586, firstContent, false);
    }
}
