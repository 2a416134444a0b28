package app.databinding;

import android.view.View;

import androidx.databinding.r_2;

/**
 * Common base that only forwards the observable slot count, root view and component to the data
 * binding base class.
 */
public abstract class BaseBinding extends r_2 {
   public BaseBinding(int localFieldCount, View root, Object component) {
      super(localFieldCount, root, component);
   }
}
