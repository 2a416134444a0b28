package app.dialog

import androidx.activity.ComponentActivity

/**
 * A dialog whose close control cancels it (ClickDispatcher kind 5), so its cancel listener runs.
 */
open class CancelableDialog(activity: ComponentActivity) : BaseDialog(activity)
