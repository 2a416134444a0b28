/*
 * Abstract data binding holder for a layout with one list and one primary button. The constructor
 * stores both views and passes zero to the superclass, so it reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppCompatButton primaryButton;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The button comes before the list in the argument order, the reverse of the field
     * declarations.
     */
    public ButtonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.primaryButton = appCompatButton;
        this.recyclerView = recyclerView;
    }

}
