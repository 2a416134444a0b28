package app.compose.content;

import composables.ComposableLambda;

/**
 * Holds the single shared ComposableLambda built around ContentLambda.
 */
public abstract class ComposableHolder {
    public static final ComposableLambda contentLambda;

    static {
        ContentLambda contentLambda2 = ContentLambda.Instance;
        // The key number identifies this lambda to the composer and must stay stable.
        contentLambda = new ComposableLambda(1924350715, contentLambda2, false);
    }
}
