/*
 * Holds one shared ComposableLambdaImpl wrapping SpacerItemContent's content; it is created once,
 * when the class is loaded.
 */
package app.live.ui;

public abstract class ComposeLambdaDefaults {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl defaultLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(317500754, false, SpacerItemContent.INSTANCE.getContent());

}
