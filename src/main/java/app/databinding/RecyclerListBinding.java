package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

/**
 * Plain view holder for a layout with a linear root and one recycler view; it does no binding of
 * its own.
 */
public final class RecyclerListBinding implements RootProvider {

    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {

        this.root = root;

        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
