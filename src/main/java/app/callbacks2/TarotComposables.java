/*
 * Holds two static, untracked composable lambdas for the tarot question: one wraps
 * TarotQuestionInput.instance and the other SupportingTextContent.instance. Both are built once.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TarotComposables {
    public static final ComposableLambda questionInputLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1631829830, false, TarotQuestionInput.instance);
    public static final ComposableLambda questionHintLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1797104215, false, SupportingTextContent.instance);
}
