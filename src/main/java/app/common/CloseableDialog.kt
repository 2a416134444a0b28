package app.common

import androidx.activity.ComponentActivity
import app.dialog.BaseDialog

/**
 * A dialog whose close control dismisses it (ClickDispatcher kind 26 and its default branch).
 */
open class CloseableDialog(activity: ComponentActivity) : BaseDialog(activity)
