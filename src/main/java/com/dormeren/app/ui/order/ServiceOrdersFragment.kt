/*
 * Shows one page of service orders for a single filter, which is read from the arguments. Refresh,
 * load-more, resume and live-edit events all go through loadData, which runs
 * loadOrdersPageCoroutine with this fragment. Other EventBus events change the list in place: they
 * remove started or deleted sessions and replace an order whose status changed. Each of those
 * changes also tells the adapter which row moved. Only the ALL and UPCOMING pages subscribe to the
 * live edit and start events.
 */
package com.dormeren.app.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.OrdersFragmentBinding
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.dormeren.app.ui.order.entity.Order
import app.order.model.OrderFilter
import com.drake.brv.PageRefreshLayout
import app.compose.helpers.EventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.order.viewmodel.OrderViewModel
import app.order.actions.loadOrdersPageCoroutine
import app.order.actions.ServiceOrdersHandler

class ServiceOrdersFragment : BaseBindingFragment<OrdersFragmentBinding>() {
    /**
     * This is set in onViewCreated and decides which live events the fragment subscribes to.
     */
    var statusType: OrderFilter = OrderFilter.ALL
    var keyword: String = ""
    
    val viewModel: OrderViewModel by viewModel()
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OrdersFragmentBinding {
        return OrdersFragmentBinding.inflate(inflater, container)
    }
    
    fun loadData() {
        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            loadOrdersPageCoroutine(this@ServiceOrdersFragment)
        }
    }
    
    override fun onResume() {
        super.onResume()
        val data = binding.recyclerView.models
        // A reload happens only when the list is empty and no refresh is already running.
        // Returning to a filled tab keeps its rows, and a refresh that is already running is not
        // started a second time.
        if (data.isNullOrEmpty() && binding.refreshLayout.state != RefreshState.Refreshing) {
            loadData()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get filter from arguments
        val args = arguments
        // With no arguments the fragment falls back to the ALL filter, the same as the
        // field default.
        statusType = if (args != null) OrderFilter.of(args.getInt("k_status_type")) else OrderFilter.ALL
        
        binding.recyclerView.linear()
        binding.recyclerView.setup(ServiceOrdersHandler(this, 9))
        
        binding.refreshLayout.V1 = {
            loadData()
        }
        
        // Setup load more
        binding.refreshLayout.W1 = {
            loadData()
        }
        PageRefreshLayout.J(binding.refreshLayout, 1)

        observeViewModel(viewModel)
        
        // Observe events
        EventBus.observeEvent(viewLifecycleOwner, "k_live_deleted", String::class.java) { orderId ->
            removeOrderById(orderId)
        }
        // Only these statuses listen for live edit and start events
        if (statusType == OrderFilter.UPCOMING || statusType == OrderFilter.ALL) {
            EventBus.observeEvent(this, "k_live_edite", EditLiveRequest::class.java) {
                loadData()
            }
            // A session that has started leaves these lists. Its row is dropped locally instead of
            // reloading the page.
            EventBus.observeEvent(viewLifecycleOwner, "k_live_start", String::class.java) { orderId ->
                removeOrderById(orderId)
            }
        }
        // The order whose orderId matches is swapped in place and only that row is redrawn. If no
        // row matches, or the adapter has no list yet, the event is ignored and nothing reloads.
        EventBus.observeEvent(viewLifecycleOwner, "k_service_order_refresh_status", Order::class.java) { order ->
            val data = binding.recyclerView.bindingAdapter.s ?: return@observeEvent
            val index = data.indexOfFirst { it is Order && it.orderId == order.orderId }
            if (index != -1) {
                data[index] = order
                binding.recyclerView.bindingAdapter.notifyItemChanged(index)
            }
        }
    }

    fun removeOrderById(orderId: String) {
        val list = binding.recyclerView.bindingAdapter.s ?: return
        // Only the first Order with this id is removed. Items of other types are skipped by the
        // type check.
        val index = list.indexOfFirst { it is Order && it.orderId == orderId }
        if (index != -1) {
            list.removeAt(index)
            binding.recyclerView.bindingAdapter.notifyItemRemoved(index)
        }
        // This check runs even when no row matched, so an already empty list still reaches
        // PageRefreshLayout.I.
        if (list.isEmpty()) {
            PageRefreshLayout.I(binding.refreshLayout)
        }
    }
}
