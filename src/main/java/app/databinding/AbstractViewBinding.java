/*
 * Thin abstract ViewDataBinding base whose constructor only reorders its arguments into the
 * superclass order of component, root, field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewBinding extends ViewDataBinding  {

    public AbstractViewBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

}
