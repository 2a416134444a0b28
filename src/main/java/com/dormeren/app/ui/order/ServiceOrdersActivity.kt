/*
 * Shows the service orders screen as four order lists, one for each OrderFilter, placed in a
 * tabbed pager. Each page is a fragment built from its filter. A TabLayoutMediator names each tab
 * from tabTitles by its position. The activity then observes the shared OrderViewModel.
 */
package com.dormeren.app.ui.order

import app.compose.callback.PagerFragmentAdapter
import app.databinding.ActivityServiceOrdersBinding
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pages.toOrdersFragment
import app.order.model.OrderFilter
import com.google.android.material.tabs.TabLayoutMediator
import app.order.viewmodel.OrderViewModel
import views.setupFinish

class ServiceOrdersActivity : SimpleActivity<ActivityServiceOrdersBinding>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * The mediator picks a title by page index, so this order must match filterList. For example,
     * index 1 puts the scheduled title over the UPCOMING list.
     */
    private val tabTitles = arrayOf(R.string.all, R.string.scheduled, R.string.completed, R.string.canceled)

    private val viewModel: OrderViewModel by viewModel()

    override fun createBinding(): ActivityServiceOrdersBinding = ActivityServiceOrdersBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.simpleTitle.setupFinish()

        val filterList = arrayListOf(
            OrderFilter.ALL.toOrdersFragment(),
            OrderFilter.UPCOMING.toOrdersFragment(),
            OrderFilter.COMPLETED.toOrdersFragment(),
            OrderFilter.CANCELED.toOrdersFragment()
        )
        binding.vpContent.adapter = PagerFragmentAdapter(this, filterList, 2)
        // With swiping turned off, the pager changes page only when a tab is tapped and the
        // mediator reacts to it.
        binding.vpContent.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.setText(tabTitles[position])
        }
            .attach()

        observeViewModel(viewModel)
    }
}
