package app.healer.handlers

import app.databinding.ProfileFormBindingBase
import com.dormeren.app.R
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.gyf.immersionbar.OnKeyboardListener
import app.media2.ListCallback
import media.MediaPicker
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import java.util.ArrayList

class BecomeHealerListener(
    val activity: BecomeHealerActivity,
    val kind: Int,
) : OnKeyboardListener, ChoiceListener, ListCallback {
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        // The binding must be set before any keyboard callback arrives, or the non-null assertion
        // throws.
        val submitButton = (activity.binding!! as ProfileFormBindingBase).submitButton
        if (isPopup) {
            // 8 is View.GONE and 0 is View.VISIBLE. The submit button is hidden while the keyboard
            // is up.
            submitButton.setVisibility(8)
        } else {
            submitButton.setVisibility(0)
        }
    }

    override fun onItemSelected(menuItem: MenuItem) {
        val menuId = menuItem.menuId
        if (menuId == R.string.take_a_photo) {
            MediaPicker.takePhoto(activity, -2.0f, BecomeHealerListener(activity, 2))
        } else if (menuId == R.string.choose_from_album) {
            val maxImageCount = activity.viewModel.maxImageCount
            val images = activity.viewModel.images.value as List<*>?
            MediaPicker.pickFromAlbum(activity, -2.0f, true, maxImageCount - (images?.size ?: 1) + 1, null, BecomeHealerListener(activity, 3), 180)
        }
    }

    /**
     * Picked or captured images are appended through the view model.
     */
    override fun onResult(arrayList: ArrayList<*>) {
        activity.viewModel.addImages(arrayList)
    }
}
