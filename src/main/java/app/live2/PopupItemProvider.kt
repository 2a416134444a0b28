/*
 * Builds the menu item for one slot menu entry, choosing its label, icon and colours by the given
 * index.
 */
package app.live2

import app.ui.dialog.MenuItem
import com.dormeren.app.R

class PopupItemProvider(
    private val popupWindow: SlotMenuPopup,
    private val which: Int,
) : () -> MenuItem {
    override fun invoke(): MenuItem {
        var item: MenuItem?
        popupWindow.run {
            // Index 1 is report and 0 is the red exclude entry. Indices 2 to 4, and any other
            // value, give microphone and camera entries, whose id is the drawable rather than a
            // string.
            item =
                when (which) {
                    1 -> MenuItem(
                        R.string.report_verb,
                        context.getString(R.string.report_verb),
                        icon = R.drawable.ic_user_raw
                    )
                    0 -> MenuItem(
                        R.string.exclude_user,
                        context.getString(R.string.exclude_user),
                        iconTintColorRes = R.color.c_red_dark,
                        colorRes = R.color.c_red_dark,
                        icon = R.drawable.ic_user_raw
                    )
                    2 -> MenuItem(R.drawable.ic_mic_off, context.getString(R.string.microphone), icon = R.drawable.ic_mic_off)
                    3 -> MenuItem(R.drawable.ic_mic_outline, context.getString(R.string.microphone), icon = R.drawable.ic_mic_outline)
                    4 -> MenuItem(R.drawable.ic_video_camera_off_outline, context.getString(R.string.camera), icon =
                    R.drawable.ic_video_camera_off_outline)
                    else -> MenuItem(R.drawable.ic_video_camera, context.getString(R.string.camera), icon = R.drawable.ic_video_camera)
                }
        }
        // The when has an else branch, so item is always set by this point and the assertion
        // cannot fail.
        return item!!
    }
}
