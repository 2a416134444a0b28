/*
 * Two shared, non-tracking composable lambdas, one wrapping the PreviewContent variant 1 instance
 * and one wrapping variant 2. Both variants run identical content.
 */
package app.ui.compose;

public abstract class LambdaPairs {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl borderPreviewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1510128429, false, PreviewContent.borderPreview);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondBorderPreviewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1313502834, false, PreviewContent.secondBorderPreview);
}
