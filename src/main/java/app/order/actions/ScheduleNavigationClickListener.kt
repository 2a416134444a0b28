/*
 * Handles the scheduled-success dialog's buttons. Kind 0 only dismisses, while any other kind
 * opens the schedule screen and then dismisses.
 */
package app.order.actions

import android.content.Intent
import android.view.View

import com.dormeren.app.ui.schedule.ScheduleActivity

class ScheduleNavigationClickListener(private val owner:ScheduledSuccessDialog,private val kind:Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when(kind) {
            0 -> {
                owner.dismiss()
            }
            1 -> {
                // Visible must be set before dismiss, because OrdersRedirectDismissListener reads
                // it on dismiss and skips opening the orders screen when it is true.
                owner.visible = true
                owner.activity.startActivity(Intent(owner.activity, ScheduleActivity::class.java))
                owner.dismiss()
            }

            else -> {
                
                owner.visible = true
                owner.activity.startActivity(Intent(owner.activity, ScheduleActivity::class.java))
                owner.dismiss()
            }
        }


    }

}
