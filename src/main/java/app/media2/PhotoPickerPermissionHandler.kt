package app.media2

import androidx.fragment.app.FragmentActivity
import app.crop.ConnectivityChecker
import app.crop.SandboxDirProvider
import app.engine.PickerEngine
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R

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
            val pictureSelector = q1.v_2(activity)
            val selectionModel = pa.d_2(pictureSelector, chooseMode)
            // a limit of one switches to single selection
            val selectionMode = if (maxCount == 1) 1 else 2
            val config = selectionModel.b as jv.a_2
            config.h = selectionMode
            // A single-selection limit forces the count to 1 even before the final assignment
            // below.
            config.i = if (selectionMode == 1) 1 else config.i
            selectedMedia?.let {
                config.m0.addAll(ArrayList(it))
            }
            // The count is set again after the preselected items are added, so it always matches
            // the selection mode.
            config.i = if (config.h == 1) 1 else maxCount
            config.g0 = ConnectivityChecker
            // 50 * 1024 * 1024 is 52,428,800 bytes, a 50 MiB cap on the picked file size.
            config.p = 50 * 1024 * 1024L
            config.F.addAll(listOf("image/gif", "image/gift", "image/webp"))
            config.t = true
            config.u = compress
            config.s = crop
            if(showCamera) {
                config.h0 = PickerEngine(20)
                config.Y = true
            }

            // Any ratio of -1 or above installs the provider, so only values below -1 skip it.
            if (aspectRatio >= -1) {
                config.i0 = SandboxDirProvider(activity, aspectRatio)
            }

            selectionModel.o(razerdp.basepopup.f_2(callback, activity, 7))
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
