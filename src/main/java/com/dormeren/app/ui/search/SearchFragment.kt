/*
 * Shows the search keyword history and opens a result fragment for a chosen keyword. The
 * activity-scoped SearchViewModel owns the history list, which is the same list
 * SearchResultFragment prepends to. onResume reloads that list into the recycler while no keyword
 * is typed, and keywordFlow holds the latest text typed in the search bar. openSearchResult hides
 * this fragment and stacks SearchResultFragment on the back stack, so pressing back reveals the
 * history again.
 */
package com.dormeren.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.search.viewmodel.SearchViewModel
import app.databinding.SearchBinding2
import app.dispatch.ObserverDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import app.search.SearchFragmentCallbacks
import app.search.runSearchFragmentDebounce
import app.support.TaggedHandler
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.widgets.SimpleSearchBar
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.launch
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar

class SearchFragment : BaseBindingFragment<SearchBinding2>() {
    /**
     * Activity-scoped through Koin, so SearchResultFragment in the same activity sees this same
     * instance and its history list.
     */
    val viewModel: SearchViewModel by activityViewModel()

    /**
     * Latest search-bar text; it starts empty, and onResume treats empty as "show history".
     */
    val keywordFlow = MutableStateFlow("")


    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SearchBinding2 {
        val rootView = layoutInflater.inflate(R.layout.fragment_search, group, false)
        // id always holds the last ID tried, so the exception below names the first missing view;
        // with no recyclerView, the message reports the recyclerView resource.
        var id = R.id.pageRefreshLayout
        val pageRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as PageRefreshLayout?
        if (pageRefreshLayout != null) {
            id = R.id.recyclerView
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.simpleSearchBar
                val searchBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) as SimpleSearchBar?
                if (searchBar != null) {
                    // The layout root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return SearchBinding2(rootView as ConstraintLayout, pageRefreshLayout, recyclerView, searchBar)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded only while the box is empty, so a typed keyword's list is not
        // replaced when the fragment resumes.
        if (keywordFlow.value.isEmpty()) loadHistory()
    }

    fun loadHistory() {
        // keywordHistory() is read twice, once to bind the rows and once to decide on finish();
        // with an empty history the refresh layout is left unfinished.
        binding.recyclerView.models = viewModel.keywordHistory()
        if (viewModel.keywordHistory().isNotEmpty()) {
            binding.pageRefreshLayout.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, binding.simpleSearchBar)
        binding.recyclerView.linear()
        binding.recyclerView.setup(SearchFragmentCallbacks(this,0))
        // Started in the fragment's lifecycleScope, so it runs until the fragment itself is
        // destroyed, not only its view.
        lifecycleScope.launch { runSearchFragmentDebounce() }
        binding.simpleSearchBar.setSearchListener(TaggedHandler(this, 20))
        // A null Editable becomes "", so keywordFlow never holds null.
        binding.simpleSearchBar.input.doAfterTextChanged { keywordFlow.value = it?.toString().orEmpty() }
        // Observed with the fragment as owner, so the observer lasts until the fragment is
        // destroyed.
        viewModel.historyData.observe(this, ObserverDispatcher(this,11))
    }

    fun openSearchResult(keywords: String) {
        val activity = requireActivity()
        // Outside a FragmentRootActivity nothing happens, since its rootLayoutId is needed as the
        // container.
        if (activity is FragmentRootActivity) {
            var searchResultFragment = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment")
            // If a result fragment is already attached, the call does nothing, and the new
            // keywords are not passed on.
            if (searchResultFragment == null) {
                hideSoftInput()
                val bundle = Bundle()
                searchResultFragment = SearchResultFragment()
                // SearchResultFragment reads this "k_keywords" entry in onViewCreated.
                bundle.putString("k_keywords", keywords)
                searchResultFragment.setArguments(bundle)
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(com.helper.base.R.anim.activity_default_open_enter, com.helper.base.R.anim.activity_default_open_exit, com.helper.base.R.anim.activity_default_close_enter, com.helper.base.R.anim.activity_default_close_exit)
                // Hidden rather than removed, so this fragment keeps its view and state; popping
                // the back stack entry removes the result and shows it again.
                transaction.hide(this@SearchFragment)
                transaction.add(activity.rootLayoutId, searchResultFragment, "SearchResultFragment")
                transaction.addToBackStack("SearchResultFragment")
                transaction.commit()
            }
        }
    }
}
