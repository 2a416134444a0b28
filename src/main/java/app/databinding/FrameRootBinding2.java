/*
 * Wraps an inflated FrameLayout as the root view and returns that same instance from getRoot, with
 * no bound data.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.holder.RootProvider;

public final class FrameRootBinding2 implements RootProvider {
   public final FrameLayout frameRoot;

   public FrameRootBinding2(FrameLayout root) {
      this.frameRoot = root;
   }

   @Override
   public View getRoot() {
      return this.frameRoot;
   }
}
