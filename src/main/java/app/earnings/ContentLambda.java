/*
 * Stateless composable body, shared through its single instance, that draws a Placeholder; callers
 * reach it through the wrapper in ComposeLambdaHolder.
 */
package app.earnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
   public static final ContentLambda instance = new ContentLambda();

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ComposerImpl composerImpl;
      // Skip recomposition when nothing changed and the composer allows skipping.
      if((((Number)changed).intValue() & 11) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Reached on every pass that is not skipped; the body holds no state, so recomposing it
         // only redraws the placeholder.
         placeholder.PlaceholderViews.Placeholder(null, composer, 0);
      }

      return Unit.INSTANCE;
   }
}
