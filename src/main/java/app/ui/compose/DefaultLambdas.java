/*
 * Holds one shared, non-tracking composable lambda that wraps the PreviewContent variant 0
 * instance.
 */
package app.ui.compose;

public abstract class DefaultLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl contentPreviewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1537415049, false, PreviewContent.contentPreview);
}
