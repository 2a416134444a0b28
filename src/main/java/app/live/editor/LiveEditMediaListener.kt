/*
 * Drives the live cover picker in two steps. As a ChoiceListener it turns the chosen menu entry
 * into a camera or album request, and as a ListCallback it receives the picked media and stores
 * the first item as the selected cover. Both requests pass a new instance of this class as their
 * callback.
 */
package app.live.editor

import app.media2.DurationFormatter
import app.media2.ListCallback
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.live.edit.EditLiveFragment
import com.luck.picture.lib.entity.LocalMedia

class LiveEditMediaListener(private val fragment: EditLiveFragment, private val type: Int) :
    ListCallback, ChoiceListener {
    /**
     * Both type branches behave the same way: a null or empty list, or a null first item, leaves
     * selectedCover unchanged.
     */
    override fun onListReady(list: ArrayList<*>?) {
        when (type) {
            0 -> {
                list?.let { l ->
                    val media = l.firstOrNull() as LocalMedia?
                    if (media != null) {
                        fragment.viewModel.selectedCover.value = media
                    }
                }
            }
            else -> {
                list?.let { l ->
                    val media = l.firstOrNull() as LocalMedia?
                    if (media != null) {
                        fragment.viewModel.selectedCover.value = media
                    }
                }
            }
        }
    }

    override fun onItemSelected(menuItem: MenuItem) {
        // Menu ids are string resource ids, and any other id does nothing. The photo entry gets
        // type 0 and the album entry gets type 1, and both pass 0.65f.
        when (menuItem.menuId) {
            R.string.take_a_photo -> {
                DurationFormatter.requestCameraPermission(fragment.requireActivity(), 0.65f, LiveEditMediaListener(fragment, 0))
            }
            R.string.choose_from_album -> {
                DurationFormatter.requestCameraAndStorage(fragment.requireActivity(), 0.65f, callBack = LiveEditMediaListener(fragment, 1))
            }
        }
    }
}
