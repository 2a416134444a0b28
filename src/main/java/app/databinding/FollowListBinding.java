/*
 * Groups the follow list's refresh layout, list and search bar. It is built from views the caller
 * passes in; this class has no inflate method.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.SimpleSearchBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Plain view binding of layout_search_and_recyclerview as FollowListFragment builds it: the root is
 * also the refresh layout.
 */
public final class FollowListBinding implements RootProvider {
    /**
     * getRoot returns this field, so the fragment's whole view is the refresh layout.
     */
    public final PageRefreshLayout root;
    public final RecyclerView recyclerView;
    public final PageRefreshLayout refreshLayout;
    public final SimpleSearchBar searchBar;

    public FollowListBinding(PageRefreshLayout root, RecyclerView recyclerView, PageRefreshLayout refreshLayout, SimpleSearchBar searchBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
