package app.earnings;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Composable lambdas for the earnings section rows, each with its own fixed key.
 */
public abstract class ComposeLambdaHolders {
   public static final ComposableLambda lambdaFirst = new ComposableLambda(1680075947, EarningsSectionContent.headerItem, false);
   public static final ComposableLambda lambdaSecond = new ComposableLambda(-1245509214, EarningsSectionContent.titleItem, false);
   public static final ComposableLambda lambdaThird = new ComposableLambda(814413283, EarningsSectionContent.emptyItem, false);
}
