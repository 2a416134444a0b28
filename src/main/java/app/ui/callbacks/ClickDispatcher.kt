/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener. Each instance
 * pairs a target object with an integer kind, and onClick casts the target to the type that kind
 * expects before calling the matching private handler. Most handlers read the chosen value from
 * the target's binding or picker, pass it to the target's callback or view model, and then dismiss
 * the dialog. Others start activities, share content or show a confirmation. Nothing is stored
 * beyond the two constructor values, so the caller must pair kind and target correctly.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.Resource
import com.dormeren.app.R
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.audiocall.AudioCallActivity
import com.dormeren.app.ui.feedback.FeedBackInputDialogFragment
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.message.newMessage.NewConversationActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.payment.PaymentUnSubscribeFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import com.dormeren.app.ui.profile.EditEmailInputFragment
import com.dormeren.app.widgets.popup.LocatedTopPopupWindow
import app.databinding.LoadingBinding
import app.databinding.DialogSimpleNumberPickerBinding
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.CommentInputDialog
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.DateRangePickerDialog
import app.ui.dialog.EmojiHeightUpdater
import app.ui.dialog.LocalTimePickerDialog
import app.ui.dialog.MenuBottomSheetDialog
import app.ui.dialog.NumberPickerDialog
import app.ui.dialog.TimeSelectDialog
import keyboard.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.launch
import listeners.PaymentSelectListener
import logging.Logger2
import app.order.actions.ConfirmDialog as OrderConfirmDialog
import app.profile.ui.UserSession
import app.share.sendShareText
import app.share.shareViewAsImage
import app.format.ToastUtils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date
import java.util.Locale

/**
 * Shared click listener: [kind] selects the handler, [target] is the object it acts on.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * A target whose runtime type does not match the cast in the chosen branch throws
     * ClassCastException on click. Every kind without its own branch, including negative values
     * and values above 28, needs an OrderConfirmDialog target. No handler reads the clicked view.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> onLuckyWheelClick(v, target as LuckyWheelActivity)
            1 -> onNewConversationClick(v, target as NotificationHistoryActivity)
            2 -> onMenuSheetDismiss(v, target as MenuBottomSheetDialog)
            3 -> onDateRangeConfirm(v, target as DateRangePickerDialog)
            4 -> onDateConfirm(v, target as DatePickerDialog)
            5 -> onEmojiToggle(v, target as CommentInputDialog)
            6 -> onMenuDialogDismiss(v, target as BottomMenuDialog)
            7 -> onNumberConfirm(v, target as NumberPickerDialog)
            8 -> onTimeSelectConfirm(v, target as TimeSelectDialog)
            9 -> onLocalTimeConfirm(v, target as LocalTimePickerDialog)
            // kind 10: media3 PlayerControlView internals (control click), left out (can't compile; README)
            // kind 11: media3-ui track-selection dialog internals (auto track), left out (can't compile; README)
            // kind 12: media3-ui settings adapter internals, left out (can't compile; README)
            // kind 13: media3-ui track-selection dialog internals (track option), left out (can't compile; README)
            // kind 14: media3-ui overflow animation internals, left out (can't compile; README)
            // kind 15: web menu popup, WebViewActivity.lazyValue (the popup it shows) exists nowhere; left out (can't compile; README)
            16 -> onEndCallClick(v, target as AudioCallActivity)
            // kind 17: Material MaterialDatePicker input-mode toggle internals, left out (can't compile; README)
            // kind 18: Material TextInputLayout clear-text end icon internals, left out (can't compile; README)
            // kind 19: Material TextInputLayout end icon internals, left out (can't compile; README)
            // kind 20: Material TextInputLayout password toggle internals, left out (can't compile; README)
            21 -> onStartSessionClick(v, target as StartASessionDialogFragment)
            22 -> onTarotCardShare(v, target as TarotCardInfoDialog)
            23 -> onPopupDismiss(v, target as LocatedTopPopupWindow)
            24 -> onFeedbackClick(v, target as FeedbackActivity)
            25 -> onEmailSubmit(v, target as EditEmailInputFragment)
            // kind 26: unsubscribe confirm, FragmentActionListener (kind 19, the confirm's action) exists nowhere; left out (can't compile; README)
            27 -> onOrderDialogClose(v, target as OrderConfirmDialog)
            28 -> onOrderDialogCancel(v, target as OrderConfirmDialog)
            else -> onOrderDialogDismiss(v, target as OrderConfirmDialog)
        }
    }

    /**
     * The prize URL is shared first. TurntableInitAction then runs in the activity's lifecycle
     * scope, so it is cancelled if the activity is destroyed before it finishes.
     */
    private fun onLuckyWheelClick(view: View?, activity: LuckyWheelActivity) {
        activity.sendShareText(activity.prizeUrl)
        activity.lifecycleScope.launch { TurntableInitAction(activity).invoke() }
    }

    private fun onNewConversationClick(view: View?, activity: NotificationHistoryActivity) {
        activity.startActivity(Intent(activity, NewConversationActivity::class.java))
    }

    private fun onMenuSheetDismiss(view: View?, dialog: MenuBottomSheetDialog) {
        dialog.dismiss()
    }

    /**
     * Reports whole seconds since the epoch. The calendar's milliseconds are divided by 1000 with
     * truncation, so 1234567 ms gives 1234. The formatted date string only feeds the log.
     */
    private fun onDateRangeConfirm(view: View?, dialog: DateRangePickerDialog) {
        val currentDate = Date(dialog.calendar.timeInMillis)
        val dateStr = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(currentDate)
        Logger2.debug("confirm, stamp=" + dialog.calendar.timeInMillis + ",date=" + dateStr)

        val seconds = dialog.calendar.timeInMillis / 1000
        // Any millisecond value from -1999 to -1000 divides to exactly -1, and that value is sent
        // as 0. A null callback is skipped, but the dialog is still dismissed.
        dialog.onDateSelected?.invoke(if (seconds == (-1).toLong()) 0L else seconds)
        dialog.dismiss()
    }

    private fun onDateConfirm(view: View?, dialog: DatePickerDialog) {
        val picker = dialog.binding.datePicker
        // DatePicker months start at 0, so 1 is added: picker month 0 becomes LocalDate month 1.
        // The dialog's selectedDate is set before onSelectedDate runs.
        dialog.selectedDate = LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth)

        Logger2.debug(
            "confirm date=${dialog.selectedDate.year}-${dialog.selectedDate.monthValue}-${dialog.selectedDate.dayOfMonth}",
        )
        dialog.onSelectedDate(dialog.selectedDate)
        dialog.dismiss()
    }

    private fun onEmojiToggle(view: View?, dialog: CommentInputDialog) {
        // The emoji panel's visibility is the toggle state. When the panel is showing, the text
        // field is re-enabled before it is asked for focus and the keyboard is shown.
        if (dialog.binding.emojis.visibility == View.VISIBLE) {
            val binding = dialog.binding
            binding.chatEmoji.setImageResource(R.drawable.ic_smile_with_bg)
            binding.editView.isEnabled = true
            binding.emojis.visibility = View.GONE
            binding.editView.requestFocus()
            dialog.activity.showKeyboard(binding.editView)
            return
        }

        // When the panel is hidden, focus is cleared and the keyboard is hidden before the field
        // is disabled. This branch does not change the panel's visibility. EmojiHeightUpdater is
        // posted to the panel view, so it runs after this click's main-thread message.
        val binding = dialog.binding
        binding.editView.clearFocus()
        dialog.activity.hideKeyboard(binding.chatEmoji)
        binding.chatEmoji.setImageResource(R.drawable.ic_smile_with_bg_focus)
        binding.editView.isEnabled = false
        binding.emojis.post(EmojiHeightUpdater(dialog, 1))
    }

    private fun onMenuDialogDismiss(view: View?, dialog: BottomMenuDialog) {
        dialog.dismiss()
    }

    /**
     * The listener is cast to a nullable (Int) -> Any?. With no listener nothing is reported, but
     * the dialog still closes. The binding must be a DialogSimpleNumberPickerBinding, or the cast
     * throws.
     */
    private fun onNumberConfirm(view: View?, dialog: NumberPickerDialog) {
        (dialog.listener as ((Int) -> Any?)?)?.invoke((dialog.binding as DialogSimpleNumberPickerBinding).picker.value)
        dialog.dismiss()
    }

    /**
     * When is24Hour is false, the full calendar moment is reported as epoch seconds instead.
     */
    private fun onTimeSelectConfirm(view: View?, dialog: TimeSelectDialog) {
        if (dialog.is24Hour) {
            // Time-only mode reports the seconds elapsed since midnight.
            val hour = dialog.calendar.get(11)
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY (0 to 23) and Calendar.MINUTE. The
            // calendar's date part is ignored in this branch.
            val minute = dialog.calendar.get(12)
            // For example, hour 2 and minute 30 give 30 × 60 + 2 × 3600 = 9000. Because the minute
            // term is a Long, the sum is a Long.
            dialog.onConfirm?.invoke(minute * 60L + hour * 3600)
        } else {
            val date = Date(dialog.calendar.timeInMillis)
            val dateStr = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
            Logger2.debug("confirm time=$dateStr")

            dialog.onConfirm?.invoke(dialog.calendar.timeInMillis / 1000)
        }
        dialog.dismiss()
    }

    private fun onLocalTimeConfirm(view: View?, dialog: LocalTimePickerDialog) {
        val timePicker = dialog.binding.timePicker
        // Seconds are fixed at 0, so only the hour and minute reach onSelectedTime.
        dialog.selectedTime = LocalTime.of(timePicker.hour, timePicker.minute, 0)
        Logger2.debug("confirm time=${dialog.selectedTime.hour}:${dialog.selectedTime.minute}")
        dialog.onSelectedTime(dialog.selectedTime)
        dialog.dismiss()
    }

    /**
     * This method does not end the call itself. It shows a confirmation with no title, the
     * end-call description, and the cancel and end-now labels. The outcome goes to a
     * PaymentSelectListener built from the activity with kind 11.
     */
    private fun onEndCallClick(view: View?, activity: AudioCallActivity) {
        val desc = activity.getString(R.string.end_audio_call_desc)
        val endText = activity.getString(R.string.end_now)
        val cancelText = activity.getString(R.string.cancel)
        ConfirmDialog(
            activity,
            null as String?,
            desc,
            cancelText,
            endText,
            false,
            true,
            PaymentSelectListener(activity, 11),
        ).show()
    }

    private fun onStartSessionClick(view: View?, dialog: StartASessionDialogFragment) {
        // An empty channelId shows a warning toast instead of entering the live room. The dialog
        // is dismissed either way.
        if (dialog.channelId.length <= 0) {
            ToastUtils.showToast(dialog.getString(R.string.live_type_error), com.helper.base.R.drawable.ic_toast_warning, 1)
        } else {
            dialog.viewModel.goLiveRoom(dialog.channelId)
        }
        dialog.dismiss()
    }

    private fun onTarotCardShare(view: View?, dialog: TarotCardInfoDialog) {
        val activity = dialog.requireActivity()
        // requireActivity throws if the dialog is detached. The !! throws once the binding has
        // been cleared.
        activity.shareViewAsImage(dialog.binding!!.cardContainer, withDormeRenLogo = true)
    }

    private fun onPopupDismiss(view: View?, window: LocatedTopPopupWindow) {
        window.dismiss()
    }

    private fun onFeedbackClick(view: View?, activity: FeedbackActivity) {
        // A fragment commit after state is saved throws IllegalStateException, so the click does
        // nothing then.
        if (!activity.getSupportFragmentManager().isStateSaved) {
            val existingFragment = activity.getSupportFragmentManager().findFragmentByTag("FeedBackInputDialogFragment")

            if (existingFragment == null) {
                val dialogFragment = FeedBackInputDialogFragment()
                // showNow commits synchronously, so a quick second tap finds the tag and does not
                // add a duplicate.
                dialogFragment.showNow(activity.getSupportFragmentManager(), "FeedBackInputDialogFragment")
            }
        }
    }

    private fun onEmailSubmit(view: View?, fragment: EditEmailInputFragment) {
        val viewModel = fragment.viewModel
        val email = fragment.binding!!.etInput.text.toString()

        // Empty input is ignored. The comparison with the signed-in user's email is exact,
        // including case and spaces. A missing user never matches, so a verification code is sent.
        if (email.length != 0) {
            // The current address needs no request; report it straight back.
            if (email == UserSession.currentUser()?.email) {
                viewModel.emailState.value = Resource(email, 1)
            } else {
                viewModel.sendVerificationCode(email, null)
            }
        }
    }

    /**
     * Kind 27, kind 28 and every unmatched kind end here or in the two handlers below, and each
     * one only dismisses the dialog.
     */
    private fun onOrderDialogClose(view: View?, dialog: OrderConfirmDialog) {
        dialog.dismiss()
    }

    private fun onOrderDialogDismiss(view: View?, dialog: OrderConfirmDialog) {
        dialog.dismiss()
    }

    private fun onOrderDialogCancel(view: View?, dialog: OrderConfirmDialog) {
        dialog.dismiss()
    }
}
