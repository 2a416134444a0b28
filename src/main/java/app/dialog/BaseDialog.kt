package app.dialog

import android.app.Dialog
import androidx.activity.ComponentActivity

/**
 * Plain dialog over its hosting activity; subclasses set their own content, width and cancel rules.
 */
open class BaseDialog(activity: ComponentActivity) : Dialog(activity)
