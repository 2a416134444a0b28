package app.media2

import androidx.fragment.app.FragmentActivity
import app.ui.dialog.ConfirmDialog
import app.picker.PickerResultListener
import com.dormeren.app.R
import com.luck.picture.lib.basic.PictureSelector

class CameraPermissionHandler(
    val activity: FragmentActivity,
    val chooseMode: Int,
    val showCamera: Boolean,
    val aspectRatio: Float,
    val callback: ListCallback,
    val permissions: Array<String>
) : Function1<Boolean, Unit> {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // openCamera registers the config (only-camera, no time axis or full-screen preview);
            // forResult sets the listener and adds PictureOnlyCameraFragment over android.R.id.content
            // on the back stack, replacing one left from an earlier launch (a fast second tap opens nothing).
            val selectionModel = PictureSelector.create(activity).openCamera(chooseMode)
            // if(showCamera): compress engine PickerEngine(20), declared nowhere, left out (README)
            // aspectRatio >= -1: crop engine SandboxDirProvider(activity, aspectRatio), uCrop not served, left out (README)
            selectionModel.forResult(PickerResultListener(callback))

        } else {

            // Mode 2 marks this listener as coming from the camera path.
            val listener = SettingsRequestListener(activity, permissions, 2)
            val title = activity.getString(R.string.no_permission)
            val message = activity.getString(R.string.photo_helper_allow_permission_manually)
            val ok = activity.getString(R.string.settings)
            val no = activity.getString(R.string.cancel)
            val confirmDialog = ConfirmDialog(activity, title, message, no, ok, confirmCallback = listener)
            confirmDialog.show()
        }
    }
}
