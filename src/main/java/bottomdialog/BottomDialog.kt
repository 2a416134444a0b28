package bottomdialog

import android.app.Dialog
import android.content.Context

/**
 * A plain dialog in a bottom-sheet theme; the caller sets its content, width and gravity
 * (the service orders' tracking-number sheet).
 */
open class BottomDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
