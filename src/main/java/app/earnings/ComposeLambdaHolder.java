/*
 * Holds one ComposableLambda wrapping ContentLambda.instance, built once at class load and shared
 * by every caller.
 */
package app.earnings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeLambdaHolder {
   public static final ComposableLambda lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(208174518, false, ContentLambda.instance);
}
