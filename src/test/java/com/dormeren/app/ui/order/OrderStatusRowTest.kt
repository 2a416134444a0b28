/*
 * Checks the data-bound order row on its own, with no activity or backend: a fresh Order is bound
 * to an inflated item_service_order layout, and the status label's text is compared with the app's
 * string resources before and after the status changes.
 */
package com.dormeren.app.ui.order

import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.OrderItemBinding4
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An order row (item_service_order, through the mapper) labels its status as the orders screen's tabs name it. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusRowTest {
    @After fun stopApp() {
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test fun theRowFollowsTheOrdersStatus() {
        val context = RuntimeEnvironment.getApplication()
        val row = DataBindingUtil.inflate<OrderItemBinding4>(LayoutInflater.from(context), R.layout.item_service_order, null, false)
        // Only the constructor arguments the row needs are given. The asserts show that status 3
        // reads as completed and 4 as canceled.
        val order = Order(subscriberList = null, attachVideo = 0, visibleState = 0, showDeadline = 0).apply { status = 3 }
        row.setVariable(76, order)
        row.executePendingBindings()
        assertEquals(context.getString(R.string.completed), row.statusLabel.text.toString())
        // A status change alone (field 147) rebinds the label.
        order.status = 4
        // setVariable isn't called again, so the new label can only come from the Order notifying
        // the binding of its own change.
        row.executePendingBindings()
        assertEquals(context.getString(R.string.canceled), row.statusLabel.text.toString())
    }
}
