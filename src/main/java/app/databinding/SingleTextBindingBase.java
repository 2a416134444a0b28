/*
 * The first constructor keeps the given view in textView and reserves no observer slots. The
 * second reserves localFieldCount slots and leaves textView null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base binding for a layout holding a single text view.
 */
public abstract class SingleTextBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Declared as Object, so a caller must cast it to use it as a text view.
     */
    public Object textView;

    public SingleTextBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public SingleTextBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

}
