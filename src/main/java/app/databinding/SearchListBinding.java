/*
 * Abstract binding for a search screen made of a result list and a search bar. Its static inflate
 * builds the concrete SearchResultBinding over the empty-search-result layout, so callers get the
 * subclass without going through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.PostViewModel;

import com.dormeren.app.widgets.SimpleSearchBar;

public abstract class SearchListBinding extends androidx.databinding.ViewDataBinding {

    /** The layout_empty_search_result layout, bound by SearchResultBinding. */
    public static SearchListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // The view is inflated directly and handed to the subclass constructor, which must find
        // both views itself. attachToParent is passed straight to the inflater.
        return new SearchResultBinding(inflater.inflate(com.dormeren.app.R.layout.layout_empty_search_result, container, attachToParent));
    }

    public static final int bindingVersion = 0;

    public PostViewModel viewModel;

    public final RecyclerView resultList;

    public final SimpleSearchBar searchBar;

    public SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        RecyclerView resultList, SimpleSearchBar searchBar) {
        // Reserves three observable slots, ids 0 to 2, for the subclass's registrations.
        super(bindingComponent, root, 3);
        this.resultList = resultList;
        this.searchBar = searchBar;
    }

    public abstract void setViewModel(PostViewModel viewModel);

    /** The result list, as the screens name it. */
    public final RecyclerView getRecyclerView() {
        return resultList;
    }

}
