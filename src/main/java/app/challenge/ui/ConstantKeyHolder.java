package app.challenge.ui;

import app.compose.lambda.ComposableLambda;

public abstract class ConstantKeyHolder {
	public static final ComposableLambda FIRST_KEY;

	static {
		TabLabelLambda label = TabLabelLambda.challengeLabel;
		// The number is the lambda key; it must stay unique and stable across builds.
		FIRST_KEY = new ComposableLambda(12405820, label, false);
	}
}
