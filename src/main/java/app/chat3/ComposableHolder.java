/*
 * Builds once, at class initialization, the shared composable lambda that wraps the single
 * CollectiveMessageRenderer instance.
 */
package app.chat3;

import composable.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda messageContent;

    static {
        CollectiveMessageRenderer renderer = CollectiveMessageRenderer.instance;
        messageContent = new ComposableLambda(1969832309, renderer, false);
    }
}
