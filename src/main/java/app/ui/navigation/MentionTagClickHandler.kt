/*
 * Sends a tapped tag to the view's mentionCallback when type is 0, otherwise to tagCallback; a
 * null callback drops the tap.
 */
package app.ui.navigation

import com.dormeren.app.widgets.CollapsableSocialTextView

class MentionTagClickHandler(
    private val view: CollapsableSocialTextView, private val type: Int
) : (String) -> Unit {
    override fun invoke(tag: String) {
        if (type == 0) {
            view.mentionCallback?.onTabSelected(tag)
        } else {
            view.tagCallback?.onTabSelected(tag)
        }
    }
}
