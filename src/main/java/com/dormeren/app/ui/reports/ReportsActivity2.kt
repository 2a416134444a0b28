package com.dormeren.app.ui.reports

import androidx.lifecycle.lifecycleScope
import com.dormeren.app.base.SimpleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.ReportsBinding
import app.report.detail.ReportsListSetup
import app.report.detail.ReportsRefreshListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import tz.b_2
import app.order.viewmodel.OrderViewModel

class ReportsActivity2 : SimpleActivity<ReportsBinding>() {
    private val viewModel by viewModel<OrderViewModel>()
    var orderId = ""
    /** The cursor of the last page loaded; null asks for page one. */
    var query: String? = null

    override fun createBinding(): ReportsBinding = ReportsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.recyclerView.apply {
            linear()
            setup(ReportsListSetup(this@ReportsActivity2))
        }

        binding.pageRefreshLayout.apply {
            onRefresh(ReportsRefreshListener(this@ReportsActivity2))
            onLoadMore(ReportsRefreshListener(this@ReportsActivity2, isLoadMore = true))
        }

        // Another screen's deletion only triggers a reload when the deleted id is among the orders
        // currently listed here.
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
            if (models.isNullOrEmpty() && binding.pageRefreshLayout.v1 != b_2.n0) {
                reloadOrders()
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
     */
    fun reloadOrders() {
        lifecycleScope.launch { viewModel.loadPage(this@ReportsActivity2) }
    }
}
