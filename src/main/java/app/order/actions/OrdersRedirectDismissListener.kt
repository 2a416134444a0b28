/*
 * Runs when the scheduled-success dialog is dismissed. It opens the orders screen unless a
 * navigation button has already marked the dialog visible. It then always launches the
 * notification prompt task in the activity's lifecycle scope.
 */
package app.order.actions

import android.content.DialogInterface
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.dormeren.app.ui.order.OrdersActivity

import kotlinx.coroutines.launch

class OrdersRedirectDismissListener(private val owner:ScheduledSuccessDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val visible = owner.visible
        val activity = owner.activity

        if (!visible) {
            val intent = Intent(activity, OrdersActivity::class.java)

            if (owner.calendarFlag) {
                // When the calendar flag is set, the orders screen gets keyCompletedDefault = 1.
                intent.putExtra("keyCompletedDefault", 1)
            }
            activity.startActivity(intent)
        }

        activity.lifecycleScope.launch {
            NotificationPromptTask(this).run()
        }

    }
}
