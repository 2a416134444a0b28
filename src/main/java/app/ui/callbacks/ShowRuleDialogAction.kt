/*
 * Shows the wheel rules in a dialog whose only content is a ComposeView. The dialog closes on an
 * outside tap or through the close callback passed to the rule content.
 */
package app.ui.callbacks

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelRule

/**
 * Shows the lucky wheel rules in a dialog hosting Compose content.
 */
internal class ShowRuleDialogAction(
    private val activity: LuckyWheelActivity,
    private val rule: LuckyWheelRule,
) {
    fun show() {
        val dialog = LuckyWheelHost(activity)
        val composeParent = ComposeView(activity).apply {
            // The composition is disposed when the activity's lifecycle is destroyed, not when the
            // dialog is dismissed.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The dialog's window lies outside the activity's view tree, so these owners must be
            // set before setContent for Compose to run.
            setViewTreeLifecycleOwner(activity)
            setViewTreeSavedStateRegistryOwner(activity)
            setContent { luckywheel.LuckyWheelRuleContent.RuleContent({ dialog.dismiss() }, rule) }
        }
        dialog.setContentView(composeParent)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
