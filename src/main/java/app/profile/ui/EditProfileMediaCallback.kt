/*
 * Acts both as the listener for the photo source menu and as the receiver of the picked media. A
 * menu choice starts camera or album picking with a fresh instance as the callback, and the
 * returned list then sets the avatar.
 */
package app.profile.ui

import app.media2.ListCallback
import app.media2.DurationFormatter
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.profile.EditProfileFragment
import com.luck.picture.lib.entity.LocalMedia

internal class EditProfileMediaCallback(private val fragment: EditProfileFragment, private val action: Int) :
    ListCallback,
    ChoiceListener {
    override fun onItemSelected(item: MenuItem) {
        when (item.menuId) {
            R.string.take_a_photo -> fragment.requireActivity().let {
                DurationFormatter.requestCameraPermission(it, -1.0f, EditProfileMediaCallback(fragment, 0))
            }

            R.string.choose_from_album -> fragment.requireActivity().let {
                DurationFormatter.requestCameraAndStorage(it, -1.0f, true, 0, null, EditProfileMediaCallback(fragment, 1))
            }
        }
    }

    override fun onListReady(list: java.util.ArrayList<*>?) {
        when (action) {
            // Only the first item is used, cast to LocalMedia; a null or empty list leaves the
            // avatar unchanged.
            0 -> list?.firstOrNull()?.let { fragment.editViewModel.avatar.value = it as LocalMedia }
            else -> list?.firstOrNull()?.let { fragment.editViewModel.avatar.value = it as LocalMedia }
        }
    }
}
