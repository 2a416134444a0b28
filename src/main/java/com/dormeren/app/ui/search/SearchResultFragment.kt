/*
 * Shows search results for the keyword passed in the "k_keywords" argument and records that
 * keyword in the search history. It shares the activity-scoped SearchViewModel with
 * SearchFragment, prepends to its history list and saves that list as JSON under
 * "k_search_keyword" in KeyValueStore. It also creates its own fragment-scoped
 * FriendshipViewModel. Typed text goes into keywordFlow, while runSearchResultDebounce and the
 * resultData observer are tied to the view's lifecycle.
 */
package com.dormeren.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.data.repo.FriendshipViewModel
import app.search.viewmodel.SearchViewModel
import app.databinding.SearchResultBinding2
import app.dispatch.ObserverDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import app.format.JsonUtils
import app.profile.ui.KeyValueStore
import app.profile.ui.SearchResultListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.SearchResultCallbacks
import app.search.runSearchResultDebounce
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.widgets.SimpleSearchBar
import com.dormeren.app.widgets.SimpleTitle
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.launch
import lists.ListUtils2
import com.drake.brv.utils.setup
import util.ScreenUtils
import widget.ItemSpacingDecoration

class SearchResultFragment : BaseBindingFragment<SearchResultBinding2>() {

    val viewModel: SearchViewModel by activityViewModel()
    /**
     * Fragment-scoped via viewModel(), unlike viewModel above, so each result fragment gets its
     * own instance.
     */
    val filterLazy: FriendshipViewModel by viewModel()
    val keywordFlow = MutableStateFlow("")


    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SearchResultBinding2 {
        val rootView = layoutInflater.inflate(R.layout.fragment_search_result, group, false)
        // id always holds the last ID tried, so the exception reports the view that was missing.
        var id = R.id.pageRefreshLayout
        val pageRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as PageRefreshLayout?
        if (pageRefreshLayout != null) {
            id = R.id.recyclerView
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.simpleSearchBar
                val searchBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as SimpleSearchBar?
                if (searchBar != null) {
                    id = R.id.simpleTitle
                    // The title view must exist in the layout, yet only its presence is checked;
                    // it is not passed into the binding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as SimpleTitle?) != null) {
                        // Here the layout root must be a LinearLayout, not the ConstraintLayout
                        // that SearchFragment expects.
                        return SearchResultBinding2(rootView as LinearLayout, pageRefreshLayout, recyclerView, searchBar)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Adds 4dp spacing on the left and right and 8dp below each item, converted to pixels.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(left = ScreenUtils.dpToPx(4),right = ScreenUtils.dpToPx(4), bottom = ScreenUtils.dpToPx(8)))
        // A vertical staggered grid with one span gives a single column.
        binding.recyclerView.setLayoutManager(StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL))
        binding.recyclerView.setup(SearchResultCallbacks(this, 0))
        // Tied to viewLifecycleOwner, so the coroutine is cancelled when the view is destroyed and
        // launched again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { runSearchResultDebounce() }
        binding.simpleSearchBar.setSearchListener(SearchResultListener(this,25))
        binding.simpleSearchBar.input.doAfterTextChanged { keywordFlow.value = it?.toString().orEmpty() }
        observeViewModel(filterLazy)
        viewModel.resultData.observe(viewLifecycleOwner, ObserverDispatcher(this,12))
        val searchBar = binding.simpleSearchBar
        // Set by SearchFragment.openSearchResult; null if the fragment was created without
        // arguments.
        val keyword = arguments?.getString("k_keywords")
        if (keyword != null) {
            val searchViewModel = viewModel
            // Empty keywords and ones already in the history are skipped, so existing order is
            // kept: history [a, b] with keyword c becomes [c, a, b], while keyword b leaves it
            // unchanged. The check also prevents a second insert when the view is recreated with
            // the same arguments.
            if (keyword.isNotEmpty() && !searchViewModel.keywordHistory().contains(keyword)) {
                searchViewModel.keywordHistory().add(0, keyword)
                // Store the updated keyword history
                val recent = ListUtils2.limit(50, searchViewModel.keywordHistory())
                if (!recent.isNullOrEmpty()) {
                    // Whatever ListUtils2.limit returns is saved as JSON; a null or empty result
                    // stores an empty string instead.
                    KeyValueStore.instance().put("k_search_keyword", JsonUtils.toJson(recent))
                } else {
                    KeyValueStore.instance().put("k_search_keyword", "")
                }
            }
        }
        // A missing argument leaves the search bar empty.
        searchBar.setKeyword(keyword ?: "")
    }
}
