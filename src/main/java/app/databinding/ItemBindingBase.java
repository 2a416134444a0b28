/*
 * Abstract base that holds one root view for item bindings. The constructor that takes a
 * RecyclerView reserves two observable slots and exposes the list as rootView; the other reserves
 * none and exposes contentView, keeping none of its button or text arguments.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBindingBase extends ViewDataBinding {
    public Object item;

    public ItemBindingBase(final DataBindingComponent bindingComponent, final View view, final RecyclerView recyclerView) {
        super(bindingComponent, view, 2);
        this.rootView = recyclerView;
    }

    public ItemBindingBase(final DataBindingComponent bindingComponent, final View view, final AppCompatButton appCompatButton, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final View contentView) {
        super(bindingComponent, view, 0);
        this.rootView = contentView;
    }

    public final View rootView;
}
