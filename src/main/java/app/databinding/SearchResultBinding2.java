/*
 * Same shape as the search page's holder, but over a LinearLayout root. The caller finds the
 * refresh layout, list and search bar and passes them in, and getRoot exposes the root through
 * RootProvider.
 */
package app.databinding;

import android.view.View;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.SimpleSearchBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Plain view binding of SearchResultFragment's layout, which finds the views itself (createBinding).
 */
public final class SearchResultBinding2 implements RootProvider {
    public final LinearLayout root;
    public final PageRefreshLayout pageRefreshLayout;
    public final RecyclerView recyclerView;
    public final SimpleSearchBar simpleSearchBar;

    /**
     * No checks are made: the fields hold the views as passed, and getRefreshLayout returns that
     * same pageRefreshLayout object.
     */
    public SearchResultBinding2(LinearLayout root, PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView, SimpleSearchBar simpleSearchBar) {
        this.root = root;
        this.pageRefreshLayout = pageRefreshLayout;
        this.recyclerView = recyclerView;
        this.simpleSearchBar = simpleSearchBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The result list's refresh layout as the search flow names it. */
    public final PageRefreshLayout getRefreshLayout() {
        return pageRefreshLayout;
    }
}
