package app.challenge.ui;

import app.compose.lambda.ComposableLambda;

public abstract class SecondaryKeyHolder {
	public static final ComposableLambda SECOND_KEY;

	static {
		TabLabelLambda label = TabLabelLambda.medalLabel;
		// The number is the lambda key; it must stay unique and stable across builds.
		SECOND_KEY = new ComposableLambda(-1467130578, label, false);
	}
}
