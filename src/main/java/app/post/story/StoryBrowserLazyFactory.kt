/*
 * Builds values on demand for StoryBrowserFragment as a no-argument factory, choosing by the
 * constructor index. Index 0 gives half the display width by integer division, so 1081 gives 540;
 * indices 1 and 2 build the share listener and tag handler; any other index builds the post menu
 * sheet.
 */
package app.post.story

import app.post.callbacks.TagClickHandler
import app.ui.dialog.MenuBottomSheetDialog
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import menu.mentionList
import screen.getDisplayWidth

class StoryBrowserLazyFactory(
    private val fragment: StoryBrowserFragment,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> fragment.requireContext().getDisplayWidth() / 2
            1 -> StoryShareListener(fragment)
            2 -> TagClickHandler(fragment, 1)
            else -> MenuBottomSheetDialog(
                context = fragment.requireContext(),
                sortedDefaultTypes = com.bumptech.glide.e_2.T(
                    fragment.requireContext().mentionList()
                ),
                onMenuActionSelected = StoryBrowserActions(fragment = fragment, index = 0)
            )
        }
    }
}
