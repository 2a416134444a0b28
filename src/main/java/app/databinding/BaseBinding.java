/*
 * Abstract binding base that hands its arguments on to ViewDataBinding in component, root,
 * field-count order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
   public BaseBinding(int localFieldCount, View root, Object component) {
      super(component, root, localFieldCount);
   }
}
