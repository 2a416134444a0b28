/*
 * Dismisses the wrapped feedback dialog when the view is clicked; both the kind 0 branch and every
 * other kind call dismiss.
 */
package app.feedback

import android.view.View
import com.dormeren.app.ui.feedback.FeedBackInputDialogFragment

/**
 * Click listener that dismisses the [FeedBackInputDialogFragment]
 */
class FeedbackDialogDismissListener(
    val fragment: FeedBackInputDialogFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {

            0 -> fragment.dismiss()
            else -> fragment.dismiss()
        }
    }
}
