/*
 * Holds one composable lambda, created once when the class loads, that wraps the challenge label
 * from TabLabelLambda.
 */
package app.challenge.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ConstantKeyHolder {
	public static final ComposableLambda FIRST_KEY;

	static {
		kotlin.jvm.functions.Function3 label = TabLabelLambda.INSTANCE.getChallengeLabel();
		FIRST_KEY = new androidx.compose.runtime.internal.ComposableLambdaImpl(12405820, false, label);
	}
}
