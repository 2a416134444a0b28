/*
 * Shows a searchable, paged list whose content comes from FriendshipViewModel.loadPage. Each call
 * passes the list type and guid from the fragment arguments plus the current search keyword.
 * Pull-to-refresh, load-more, search submission and the first display all issue that same call.
 * Results published on viewModel.result go to an ObserverDispatcher for as long as the fragment's
 * view lives, and the RecyclerView's models are set from items.
 */
package com.dormeren.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.widgets.SimpleSearchBar
import com.drake.brv.PageRefreshLayout
import app.databinding.FollowListBinding
import com.drake.brv.utils.*
import app.data.repo.FriendshipViewModel
import app.binding.holder.RootProvider
import app.profile.ui.FollowListLambda
import app.dispatch.ObserverDispatcher

class FollowListFragment : BaseBindingFragment<FollowListBinding>() {

    val viewModel: FriendshipViewModel by viewModel()
    /**
     * listType, guid and keyword are read each time a load runs, so every load uses their latest
     * values.
     */
    var listType = 0
    var keyword = ""
    var guid = ""
    val items = ArrayList<Any>()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RootProvider {
        val view = inflater.inflate(R.layout.layout_search_and_recyclerview, group, false)
        var id = R.id.recyclerView
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as RecyclerView?
        if (recyclerView != null) {
            // The root view is itself the refresh layout, so it is passed both as the binding root
            // and as refreshLayout.
            val refreshLayout = view as PageRefreshLayout
            id = R.id.searchBar
            val searchBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as SimpleSearchBar?
            if (searchBar != null) {
                return FollowListBinding(refreshLayout, recyclerView, refreshLayout, searchBar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, listType stays 0 and guid stays empty; a missing "type" also reads as
        // 0 through getInt.
        arguments?.run {
            listType = getInt("type")
            guid = getString("guid") ?: ""
        }
        val refreshLayout = binding!!.refreshLayout
        // Refresh and load-more make the identical call, and no page number is passed from here.
        refreshLayout.onRefresh { viewModel.loadPage(listType, guid, keyword) }
        refreshLayout.onLoadMore { viewModel.loadPage(listType, guid, keyword) }
        refreshLayout.showLoading()
        val recyclerView = binding!!.recyclerView
        recyclerView.linear()
        recyclerView.setup(FollowListLambda(this, 0)).models = items
        // The new keyword is stored, so later refreshes and load-mores reuse it along with this
        // immediate reload.
        binding!!.searchBar.setSearchListener { text ->
            keyword = text
            viewModel.loadPage(listType, guid, keyword)
        }
        // Bound to viewLifecycleOwner so the observer is dropped with the view and is not added
        // twice when the view is recreated.
        viewModel.result.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        viewModel.loadPage(listType, guid, keyword)
    }

}
