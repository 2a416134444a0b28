package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for list-item bindings; the constructor used fixes how many observable slots the binding
 * has (2 or 0).
 */
public abstract class ItemBindingBase extends r_2 {
    public Object item;

    public ItemBindingBase(final f_2 bindingComponent, final View view, final RecyclerView recyclerView) {
        super( 2, view,  bindingComponent);
        // The RecyclerView becomes the root view reference for this variant.
        this.rootView = recyclerView;
    }

    public ItemBindingBase(final f_2 bindingComponent, final View view, final AppCompatButton appCompatButton, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final View contentView) {
        super( 0, view,  bindingComponent);
        // For the button variant, the button and text arguments are unused and contentView is kept
        // as the root.
        this.rootView = contentView;
    }

    public final View rootView;
}
