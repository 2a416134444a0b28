/*
 * Builds a dialog whose content is a Compose view, with the owning activity set as the view tree's
 * lifecycle and saved-state owner so the composition can run inside the dialog's own window. One
 * constructor takes a lucky wheel result and sizes the window to the dialog width. The other takes
 * a scheduled notification and spans the screen width. Both keep the payload in data for the
 * content and actions to read, and a tap outside cancels the dialog.
 */
package app.ui.callbacks

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.dialog.BaseDialog
import util.ScreenUtils
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.dormeren.app.ui.notification.entity.ScheduleNotification

/**
 * Dialog with Compose content that shows either a lucky wheel result or a scheduled notification.
 */
class ResultDialog : BaseDialog {
    val ownerContext: ComponentActivity
    val data: Any

    constructor(mContext: AppCompatActivity, result: LuckyWheelResult) : super(mContext) {
        ownerContext = mContext
        this.data = result
        val composeView: ComposeView = ComposeView(mContext)
        // The composition is disposed when the activity's lifecycle is destroyed, because that
        // activity is the lifecycle owner set on the next line.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setViewTreeLifecycleOwner(mContext)
        composeView.setViewTreeSavedStateRegistryOwner(mContext)
        composeView.setContent {
            LuckyWheelResultContent(this@ResultDialog)
        }
        setContentView(composeView)
        // The width is applied only when the dialog has a window; otherwise the default size
        // stays.
        if (getWindow() != null) {
            getWindow()!!.getAttributes().width = ScreenUtils.getDialogWidth(mContext)
        }
        setCanceledOnTouchOutside(true)
    }

    constructor(mContext: ComponentActivity, schedule: ScheduleNotification) : super(mContext) {
        ownerContext = mContext
        this.data = schedule
        val composeView: ComposeView = ComposeView(mContext)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setViewTreeLifecycleOwner(mContext)
        composeView.setViewTreeSavedStateRegistryOwner(mContext)
        composeView.setContent {
            // ScheduleNotificationContent(dialog): the notice screen exists nowhere - left out (can't compile; README)
        }
        setContentView(composeView)
        if (getWindow() != null) {
            getWindow()!!.getAttributes().width = ScreenUtils.screenWidth(mContext)
        }
        setCanceledOnTouchOutside(true)
    }
}
