/*
 * Lists report orders with pull-to-refresh and load-more paging. setupViews hands row setup,
 * refresh and load-more to the imported report helpers. Each full load runs
 * reportsLoadPageCoroutine in lifecycleScope. A load starts on resume while the list is empty and
 * idle, and when an order shown in the list is reported deleted.
 */
package com.dormeren.app.ui.reports

import androidx.lifecycle.lifecycleScope
import com.dormeren.app.base.SimpleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.ReportsBinding
import app.report.detail.reportsListSetup
import app.report.detail.reportsLoadMoreListener
import app.report.detail.reportsLoadPageCoroutine
import app.report.detail.reportsRefreshListener
import com.dormeren.app.ui.order.entity.Order
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.order.viewmodel.OrderViewModel

class ReportsActivity2 : SimpleActivity<ReportsBinding>() {
    /**
     * This holds the Lazy delegate itself, not a delegated property, so callers read
     * lazyViewModel.value.
     */
    val lazyViewModel = viewModel<OrderViewModel>()
    var orderId = ""
    /** The cursor of the last page loaded; null asks for page one. */
    var query: String? = null

    override fun createBinding(): ReportsBinding = ReportsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.recyclerView.apply {
            linear()
            setup(reportsListSetup)
        }

        binding.pageRefreshLayout.apply {
            onRefresh(reportsRefreshListener)
            onLoadMore(reportsLoadMoreListener)
        }

        // Only a deleted order that is in the list causes a reload. For example, deleting an order
        // that is not shown leaves the list as it is.
        LiveEventBus.get("k_order_deleted", String::class.java).observe(this) { orderId ->
            if (binding.recyclerView.models.orEmpty()
                    .any { it is Order && it.orderId == orderId }
            ) {
                reloadOrders()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.apply {
            // 列表为空时首次加载，models 可能为 null
            if (models.isNullOrEmpty() && binding.pageRefreshLayout.state != RefreshState.Refreshing) {
                reloadOrders()
            }
        }
    }

    fun reloadOrders() {
        // Each call launches a new coroutine that is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = reportsLoadPageCoroutine)
    }
}
