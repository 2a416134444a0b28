package app.ui.compose;

/**
 * Holds the composable lambdas for the two border previews.
 */
public abstract class LambdaPairs {

    /**
     * Each key must be unique and stable across recompositions.
     */
    public static final n2.a_2 borderPreviewLambda = new n2.a_2(1510128429, PreviewContent.borderPreview, false);

    public static final n2.a_2 secondBorderPreviewLambda = new n2.a_2(1313502834, PreviewContent.secondBorderPreview, false);
}
