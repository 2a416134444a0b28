package app.earnings;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Composable lambdas for the earnings section rows, each with its own fixed key.
 */
public abstract class ComposeLambdaHolders {
   public static final a_2 lambdaFirst = new a_2(1680075947, EarningsSectionContent.headerItem, false);
   public static final a_2 lambdaSecond = new a_2(-1245509214, EarningsSectionContent.titleItem, false);
   public static final a_2 lambdaThird = new a_2(814413283, EarningsSectionContent.emptyItem, false);
}
