/*
 * Handles clicks for OrdersActivity by a fixed type code: 0 starts ScheduleActivity, and any other
 * value goes back through the activity's back-pressed dispatcher.
 */
package app.order.actions

import android.content.Intent
import android.view.View
import com.dormeren.app.ui.order.OrdersActivity
import com.dormeren.app.ui.schedule.ScheduleActivity

class OrderActivityClickListener(private val activity: OrdersActivity, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, ScheduleActivity::class.java))
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
