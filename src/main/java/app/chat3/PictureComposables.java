package app.chat3;

import composable.ComposableLambda;

/**
 * Singleton composable lambdas, created once at class load with fixed keys so recomposition reuses
 * them.
 */
public abstract class PictureComposables {
    public static final ComposableLambda defaultContent;
    public static final ComposableLambda customContent;

    static {
        PictureLambdas primary = PictureLambdas.primary;
        defaultContent = new ComposableLambda(1775278450, primary, false);
        PictureLambdas secondary = PictureLambdas.secondary;
        customContent = new ComposableLambda(820074554, secondary, false);
    }
}
