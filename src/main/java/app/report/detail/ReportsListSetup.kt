package app.report.detail

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import com.dormeren.app.ui.reports.ReportsActivity2
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.drake.brv.BindingAdapter
import widget.ItemSpacingDecoration
import dimens.dp

/** Configures the order list's view bindings plus its click behavior. */
internal val ReportsActivity2.reportsListSetup:
        (BindingAdapter.(RecyclerView) -> Unit) get() = {
    it.addItemDecoration(ItemSpacingDecoration(bottom = 16.dp))
    addType<Order>(R.layout.item_report_tarot)
    onClick(R.id.layout_order_report) {
        // The tag check comes first, so a alleria order opens its info screen even when its
        // report method is chat.
        val order = getModel<Order>()
        when {
            order.tag == "alleria_report" -> {
                val orderId = order.orderId
                val intent = Intent(this@reportsListSetup, AlleriaInfoActivity::class.java).apply {
                    // Each target screen reads the order id under its own extra key, so the keys
                    // differ on purpose.
                    putExtra("k_order_id", orderId)
                }
                this@reportsListSetup.startActivity(intent)
            }
            order.reportMethod == "chat" -> {
                val orderId = order.orderId
                val intent = Intent(
                    this@reportsListSetup,
                    ReportOrderDetailsActivity::class.java
                ).apply {
                    putExtra("keyOrderId", orderId)
                }
                this@reportsListSetup.startActivity(intent)
            }
            else -> {
                try {
                    // Orders that are neither alleria nor chat go to an email app, wrapped in a
                    // chooser.
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_APP_EMAIL)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    this@reportsListSetup.startActivity(Intent.createChooser(intent, ""))
                } catch (e: Exception) {
                    // When no activity can handle the intent, the error is printed and the tap
                    // does nothing.
                    e.printStackTrace()
                }
            }
        }
    }
}
