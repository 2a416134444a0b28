package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base binding for a layout holding a single text view.
 */
public abstract class SingleTextBindingBase extends androidx.databinding.r_2 {

    public Object textView;

    public SingleTextBindingBase(androidx.databinding.f_2 bindingComponent, View root, AppCompatTextView textView) {
        super(0, root, bindingComponent);
        this.textView = textView;
    }

    /**
     * For subclasses that observe fields of their own; this constructor leaves textView null.
     */
    public SingleTextBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
