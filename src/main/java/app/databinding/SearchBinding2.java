/*
 * Holds the search page's root and its refresh layout, list and search bar for code that finds
 * these views itself and passes them in. getRoot gives the root to whatever takes a RootProvider.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.SimpleSearchBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Plain view binding of SearchFragment's layout, which finds the views itself (createBinding).
 */
public final class SearchBinding2 implements RootProvider {
    public final ConstraintLayout root;
    public final PageRefreshLayout pageRefreshLayout;
    public final RecyclerView recyclerView;
    public final SimpleSearchBar simpleSearchBar;

    /**
     * Nothing is checked here: the fields are exactly the views the caller passes, nulls included.
     */
    public SearchBinding2(ConstraintLayout root, PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView, SimpleSearchBar simpleSearchBar) {
        this.root = root;
        this.pageRefreshLayout = pageRefreshLayout;
        this.recyclerView = recyclerView;
        this.simpleSearchBar = simpleSearchBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
