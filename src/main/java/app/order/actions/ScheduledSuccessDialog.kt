/*
 * Builds a full-width dialog from dialog_order_scheduled_success and uses the given subtitle as
 * its title text. A hint string is shown with its calendar word set to weight 800. The root, the
 * calendar button and the hint each get a ScheduleNavigationClickListener, with codes 0, 1 and 2.
 * The calendar button is visible only when scheduledVisible is true, and dismissal goes to
 * OrdersRedirectDismissListener, which receives this dialog.
 */
package app.order.actions

import android.app.Dialog
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import util.ScreenUtils
import app.databinding.AbstractInfoBinding
import com.dormeren.app.R
import com.dormeren.app.utils.setTextWeight

class ScheduledSuccessDialog(
    val activity: FragmentActivity,
    subtitle: String,
    val calendarFlag: Boolean,
    scheduledVisible: Boolean
) : Dialog(activity, R.style.SimpleConfirmDialog) {

    /**
     * A public mutable flag that starts false; this class never changes it.
     */
    var visible: Boolean = false

    init {
        val binding = DataBindingUtil.inflate<AbstractInfoBinding>(
            LayoutInflater.from(context), R.layout.dialog_order_scheduled_success, null, false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // If window is null, the width is left unchanged; otherwise the dialog spans the screen
        // width.
        window?.attributes?.width = ScreenUtils.screenWidth((context))
        binding.titleText.setText(subtitle)

        val subtitleText = activity.getString(R.string.you_can_find_scheduled_in_the_calendar)
        val subtitleCalendarText = activity.getString(R.string.calendar)
        val subtitle2 =
            SpannableString(subtitleText).apply {
                // emphasize the "calendar" part of the hint
                setTextWeight(arrayOf(subtitleCalendarText), 800)
            }

        val subtitleTextView = binding.subtitle
        // LinkMovementMethod lets clickable spans in the hint text receive touches.
        subtitleTextView.movementMethod = LinkMovementMethod.getInstance()
        subtitleTextView.text = subtitle2

        val listener: View.OnClickListener = ScheduleNavigationClickListener(this, 0)
        binding.root.setOnClickListener(listener)
        binding.scheduledInCalendar.setOnClickListener(ScheduleNavigationClickListener(this, 1))
        subtitleTextView.setOnClickListener(ScheduleNavigationClickListener(this, 2))

        // GONE also removes the calendar button's space from the layout when scheduledVisible is
        // false.
        binding.scheduledInCalendar.visibility = if (scheduledVisible) View.VISIBLE else View.GONE

        setOnDismissListener(OrdersRedirectDismissListener(this))
    }
}
