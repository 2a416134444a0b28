/*
 * Shows one status tab of the customer's orders in a paged list. setupViews turns the argument
 * into an OrderFilter, sets up the list and the refresh layout, attaches the view model's
 * observers and listens for deleted lives. loadOrders and refreshOrder each launch their work in
 * lifecycleScope and hand it the fragment, whose statusType and filter carry the tab and the
 * paging position.
 */
package com.dormeren.app.ui.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.OrdersFragmentBinding
import app.dispatch.TaggedLiveDataObserver
import app.order.actions.OrdersItemHandler
import app.order.actions.OrdersRefreshListener
import app.order.actions.RemoveOrderTask
import app.order.actions.loadOrderPage
import app.order.model.OrderFilter
import app.order.viewmodel.OrderViewModel
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The customer's orders of one status tab (argument "k_status_type"), paged by the list's since id
 * kept in [filter]; an order whose live is deleted leaves the list (TaggedLiveDataObserver kind 1).
 */
class OrdersFragment : BaseBindingFragment<OrdersFragmentBinding>() {
    var statusType: OrderFilter = OrderFilter.ALL

    /** The since id of the next page; empty for the first page. */
    var filter: String? = ""

    val viewModel: OrderViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OrdersFragmentBinding =
        OrdersFragmentBinding.inflate(inflater, container)

    fun loadOrders() {
        // Hands the fragment and the coroutine scope to loadOrderPage; the job ends with the
        // fragment's lifecycle.
        lifecycleScope.launch { loadOrderPage(this@OrdersFragment, this) }
    }

    /** Cancels the order and takes it off an upcoming list (RemoveOrderTask). */
    fun refreshOrder(order: Order) {
        lifecycleScope.launch { RemoveOrderTask(this, this@OrdersFragment, order).run() }
    }

    override fun setupViews() {
        val status = arguments?.getInt("k_status_type")
        // Without arguments the status is null, which matches no option and falls back to ALL. A
        // bundle without the key makes getInt return 0, so the filter whose option is 0 is chosen
        // if one exists.
        statusType = OrderFilter.entries.firstOrNull { it.option == status } ?: OrderFilter.ALL
        binding.recyclerView.linear()
        binding.recyclerView.setup(OrdersItemHandler(this, 2))
        binding.refreshLayout.V1 = OrdersRefreshListener(this, 0)
        binding.refreshLayout.W1 = OrdersRefreshListener(this, 1)
        PageRefreshLayout.J(binding.refreshLayout, 1)
        observeViewModel(viewModel)
        // Bound to viewLifecycleOwner, so the subscription ends with the view and a new view
        // subscribes afresh.
        LiveEventBus.get("k_live_deleted", Any::class.java).observe(viewLifecycleOwner, TaggedLiveDataObserver(this, 1))
    }
}
