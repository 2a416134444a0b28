/*
 * Builds a dialog as wide as the screen in one of two layouts: a live-end sheet with
 * temporary-exit, cancel and end-now buttons, or a simple confirm dialog with an optional title,
 * subtitle and up to two buttons. Both constructors reuse the listener and binding fields for
 * different things, so the constructor that built an instance decides what those fields hold and
 * whether addButton may be used. In the confirm layout, every button is created by addButton,
 * which also orders and spaces them.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveActivity
import app.databinding.LiveEndDialogBaseBinding
import app.databinding.SimpleConfirmBinding
import util.ScreenUtils

class ConfirmDialog : Dialog {

    // Live-end dialog: the "temporary exit" action; simple confirm dialog: the ConfirmCallback
    @JvmField
    val listener: Any?

    // Live-end dialog: the "end live" action; simple confirm dialog: the view binding
    @JvmField
    val binding: Any?

    constructor(
        context: BaseLiveActivity,
        onTemporaryExitLiveRoomClick: (() -> Unit)?,
        onEndLiveClick: (() -> Unit)?
    ) : super(context, R.style.SimpleConfirmDialog) {
        listener = onTemporaryExitLiveRoomClick
        binding = onEndLiveClick
        // This layout is never a SimpleConfirmBinding, so addButton must not be called on a dialog built
        // this way; its cast would fail.
        val viewBinding = LiveEndDialogBaseBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)

        // Sets the window width to the full screen width in pixels, as reported by ScreenUtils.
        window?.attributes?.width = ScreenUtils.screenWidth(context)

        setCancelable(true)

        // Both action callbacks are optional, so a null one leaves its button doing nothing.
        // Unlike Cancel, neither of them dismisses the dialog.
        viewBinding.btnTemporarilyExit.setOnClickListener {
            (listener as (() -> Unit)?)?.invoke()
        }
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnEndNow.setOnClickListener {
            (binding as (() -> Unit)?)?.invoke()
        }
    }

    constructor(
        context: Context,
        title: String? = null,
        subtitle: String? = null,
        cancelBtnTxt: String? = context.getString(R.string.cancel),
        confirmBtnTxt: String? = context.getString(R.string.ok),
        horizontalButtons: Boolean = true,
        cancelable: Boolean = true,
        confirmCallback: ConfirmCallback? = null
    ) : super(context, R.style.SimpleConfirmDialog) {
        val dialogBinding = SimpleConfirmBinding.inflate(LayoutInflater.from(context))
        // binding must be assigned before any addButton call below, because addButton reads it as
        // a SimpleConfirmBinding.
        binding = dialogBinding
        setContentView(dialogBinding.root)

        window?.attributes?.width = ScreenUtils.screenWidth(context)

        // The single cancelable flag governs both Back presses and taps outside the dialog.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        listener = confirmCallback

        dialogBinding.dialogTopTitle.apply {
            // A null or empty title or subtitle hides its view instead of showing blank text.
            if (title.isNullOrEmpty())
                visibility = View.GONE
            else
                text = title
        }

        dialogBinding.dialogSubtitle.apply {
            if (subtitle.isNullOrEmpty())
                visibility = View.GONE
            else
                text = subtitle
        }

        // A null button text leaves that button out. The callback reports false for cancel and
        // true for confirm, and both buttons dismiss the dialog afterwards.
        cancelBtnTxt?.let {
            // The two left values are always opposite. With horizontalButtons true, cancel is
            // inserted at index 0 first and confirm is appended with a 12dp start margin, giving
            // cancel then confirm. With false, cancel is appended first and confirm is inserted at
            // 0 with a 12dp end margin, giving confirm then cancel.
            addButton(
                left = horizontalButtons,
                style = R.style.PrimaryButton_Outline,
                text = it,
                caps = null
            ).setOnClickListener {
                confirmCallback?.onConfirm(false)
                dismiss()
            }
        }

        confirmBtnTxt?.let {
            addButton(
                left = !horizontalButtons,
                style = R.style.PrimaryButton,
                text = it,
                caps = null
            ).setOnClickListener {
                confirmCallback?.onConfirm(true)
                dismiss()
            }
        }
    }

    fun addButton(
        left: Boolean,
        @StyleRes style: Int,
        text: String,
        caps: Boolean?
    ): AppCompatButton {
        // The style is applied through a ContextThemeWrapper, so each button takes its look from
        // the given style resource.
        val btn = AppCompatButton(ContextThemeWrapper(context, style), null, R.style.Theme_DormeRen)
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // A 12dp margin is added only when another button is already in the container, on the
            // side facing it: buttons inserted first get an end margin, appended ones get a start
            // margin.
            if ((binding as SimpleConfirmBinding).dialogButtons.childCount > 0) {
                if (left) {
                    marginEnd = ScreenUtils.dpToPx(12)
                } else {
                    marginStart = ScreenUtils.dpToPx(12)
                }
            }
            // A null caps value keeps whatever the button style sets.
            if (caps != null)
                btn.isAllCaps = caps
            // A width of 0 with weight 1 splits the container's width equally between the buttons
            // when the container lays them out horizontally.
            weight = 1f
        }
        (binding as SimpleConfirmBinding).dialogButtons.addView(
            btn,
            if (left) 0 else -1,
            params
        )
        btn.gravity = Gravity.CENTER
        btn.text = text
        return btn
    }
}
