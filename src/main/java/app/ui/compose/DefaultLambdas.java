package app.ui.compose;

/**
 * Holds the composable lambda wrapping the content preview.
 */
public abstract class DefaultLambdas {

    /**
     * The integer is the lambda's group key and must stay stable.
     */
    public static final n2.a_2 contentPreviewLambda = new n2.a_2(-1537415049, PreviewContent.contentPreview, false);
}
