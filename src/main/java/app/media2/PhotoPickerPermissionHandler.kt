package app.media2

import androidx.fragment.app.FragmentActivity
import app.picker.ImageEngineProvider
import app.picker.PickerResultListener
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class PhotoPickerPermissionHandler(
    val activity: FragmentActivity,
    val chooseMode: Int,
    val maxCount: Int,
    val selectedMedia: List<Any>?,
    val compress: Boolean,
    val crop: Boolean,
    val showCamera: Boolean,
    val aspectRatio: Float,
    val callback: ListCallback,
    val permissions: Array<String>
) : Function1<Boolean, Unit> {

    /**
     * On a denied permission the picker is not opened; a dialog offers the system settings
     * instead.
     */
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            val selectionModel = PictureSelector.create(activity).openGallery(chooseMode)
            // a limit of one switches to single selection
            val selectionMode = if (maxCount == 1) 1 else 2
            selectionModel.setSelectionMode(selectionMode)
            selectedMedia?.let {
                selectionModel.setSelectedData(ArrayList(it as List<LocalMedia>))
            }
            // The count is set again after the preselected items are added, so it always matches
            // the selection mode.
            selectionModel.setMaxSelectNum(maxCount)
            selectionModel.setImageEngine(ImageEngineProvider.instance)
            // 50 * 1024 * 1024 is 52,428,800 bytes, a 50 MiB cap on the picked file size.
            selectionModel.setFilterMaxFileSize(50 * 1024 * 1024L)
            selectionModel.setSkipCropMimeType("image/gif", "image/gift", "image/webp")
            // config flags t = true, u = compress, s = crop: no confident SelectorConfig match, left out (README)
            // if(showCamera): compress engine PickerEngine(20), declared nowhere, left out (README)
            // aspectRatio >= -1: crop engine SandboxDirProvider(activity, aspectRatio), uCrop not served, left out (README)

            selectionModel.forResult(PickerResultListener(callback))
        } else {
            val listener = SettingsRequestListener(activity, permissions, 1)
            val title = activity.getString(R.string.no_permission)
            val message = activity.getString(R.string.photo_helper_allow_permission_manually)
            val ok = activity.getString(R.string.settings)
            val no = activity.getString(R.string.cancel)
            val confirmDialog = ConfirmDialog(activity, title, message, no, ok, confirmCallback = listener)
            confirmDialog.show()
        }
    }
}
