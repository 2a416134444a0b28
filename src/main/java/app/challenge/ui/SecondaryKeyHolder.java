/*
 * Holds one composable lambda, created once when the class loads, that wraps the medal label from
 * TabLabelLambda.
 */
package app.challenge.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SecondaryKeyHolder {
	public static final ComposableLambda SECOND_KEY;

	static {
		kotlin.jvm.functions.Function3 label = TabLabelLambda.INSTANCE.getMedalLabel();
		SECOND_KEY = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1467130578, false, label);
	}
}
