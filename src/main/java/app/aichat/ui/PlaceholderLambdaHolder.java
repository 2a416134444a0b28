package app.aichat.ui;

import lambda.ComposableLambda;

public abstract class PlaceholderLambdaHolder {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final ComposableLambda placeholderLambda;

    static {
        PlaceholderContent placeholderContent = PlaceholderContent.INSTANCE;
        placeholderLambda = new ComposableLambda(2057913629, placeholderContent, false);
    }
}
