/*
 * Abstract data binding holder for two lists. The constructor takes the top list first, then the
 * bottom list, and reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final RecyclerView bottomList;
    public final RecyclerView topList;

    public DualListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(bindingComponent, view, 0);
        this.topList = recyclerView;
        this.bottomList = recyclerView2;
    }

}
