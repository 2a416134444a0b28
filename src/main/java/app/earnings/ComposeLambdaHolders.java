/*
 * Builds three ComposableLambda wrappers once at class load, around the header, title and empty
 * item bodies of EarningsSectionContent, so every composition reuses the same objects instead of
 * allocating new lambdas.
 */
package app.earnings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeLambdaHolders {
   public static final ComposableLambda lambdaFirst = new androidx.compose.runtime.internal.ComposableLambdaImpl(1680075947, false, EarningsSectionContent.headerItem);
   public static final ComposableLambda lambdaSecond = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1245509214, false, EarningsSectionContent.titleItem);
   public static final ComposableLambda lambdaThird = new androidx.compose.runtime.internal.ComposableLambdaImpl(814413283, false, EarningsSectionContent.emptyItem);
}
