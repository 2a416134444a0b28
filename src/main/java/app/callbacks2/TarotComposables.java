package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the stored composable lambdas for the tarot question input.
 */
public abstract class TarotComposables {
    /**
     * The numeric key identifies each lambda to Compose, so it must stay stable and unique.
     */
    public static final a_2 questionInputLambda = new a_2(1631829830, TarotQuestionInput.instance, false);
    public static final a_2 questionHintLambda = new a_2(-1797104215, SupportingTextContent.instance, false);
}
