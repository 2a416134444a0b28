package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the stored composable lambdas for the tarot question input.
 */
public abstract class TarotComposables {
    /**
     * The numeric key identifies each lambda to Compose, so it must stay stable and unique.
     */
    public static final ComposableLambda questionInputLambda = new ComposableLambda(1631829830, TarotQuestionInput.instance, false);
    public static final ComposableLambda questionHintLambda = new ComposableLambda(-1797104215, SupportingTextContent.instance, false);
}
