/*
 * Handles the result of a video permission request. On grant it opens the PictureSelector gallery
 * with the fixed choose mode 2, applies the count, the preselected items and the duration and size
 * filters, then delivers picks to callback through PickerResultListener. On denial it shows a
 * dialog whose confirm opens the permission settings through SettingsRequestListener in mode 0.
 */
package app.media2

import androidx.fragment.app.FragmentActivity
import app.picker.ImageEngineProvider
import app.picker.PickerResultListener
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class VideoPickerPermissionHandler(
    val activity: FragmentActivity,
    val maxCount: Int,
    val selectedMedia: List<Any>?,
    val compress: Boolean,
    val maxDurationSec: Int,
    val minDurationSec: Int,
    val maxSizeBytes: Long,
    val callback: ListCallback,
    val permissions: Array<String>
) : Function1<Boolean, Unit> {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            val selectionModel = PictureSelector.create(activity).openGallery(2)
            // a limit of one switches to single selection
            val selectionMode = if (maxCount == 1) 1 else 2
            selectionModel.setSelectionMode(selectionMode)
            selectedMedia?.let {
                // Items must be LocalMedia; copying them into a new ArrayList keeps the caller's
                // list apart from the picker's.
                selectionModel.setSelectedData(ArrayList(it as List<LocalMedia>))
            }
            // Each limit of -1 leaves its filter unset; e.g. max 60 and min -1 set only a
            // 60-second ceiling.
            selectionModel.setMaxSelectNum(maxCount)
            selectionModel.setImageEngine(ImageEngineProvider.instance)
            // config flag s = compress: no confident SelectorConfig match, left out (README)
            if(maxDurationSec != -1) {
                selectionModel.setFilterVideoMaxSecond(maxDurationSec)
            }
            if(minDurationSec != -1) {
                selectionModel.setFilterVideoMinSecond(minDurationSec)
            }
            // values below 1 MiB are taken as kilobytes
            if(maxSizeBytes != -1L) {
                selectionModel.setFilterMaxFileSize(maxSizeBytes)
            }
            // Called last, after every setting above is applied.
            selectionModel.forResult(PickerResultListener(callback))
        } else {
            val listener = SettingsRequestListener(activity, permissions, 0)
            val title = activity.getString(R.string.no_permission)
            val message = activity.getString(R.string.photo_helper_allow_permission_manually)
            val ok = activity.getString(R.string.settings)
            val no = activity.getString(R.string.cancel)
            // The cancel label is passed before the settings label.
            val confirmDialog = ConfirmDialog(activity, title, message, no, ok, confirmCallback = listener)
            confirmDialog.show()
        }
    }


}
