package app.media2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.crop.SandboxDirProvider
import app.engine.PickerEngine
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.luck.picture.lib.PictureOnlyCameraFragment
import java.lang.ref.SoftReference
import java.util.LinkedList
import r6.MentionClickListener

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
            // The soft reference is read again below; if it has been cleared, launching throws.
            val reference = SoftReference<Activity>(activity)
            SoftReference<Any?>(null)
            val selectorConfig = jv.a_2()
            (jv.b_2.o().b as LinkedList<jv.a_2>).add(selectorConfig)
            selectorConfig.a = chooseMode
            selectorConfig.b = true
            selectorConfig.Z = false
            selectorConfig.A = false
            selectorConfig.B = false
            if(showCamera) {
                selectorConfig.h0 = PickerEngine(20)
                selectorConfig.Y = true
            }
            if (aspectRatio >= -1) {
                selectorConfig.i0 = SandboxDirProvider(activity, aspectRatio)
            }
            val launcher = MentionClickListener(callback, activity, 7)

            // When the block is active, the config is already registered but no camera fragment is
            // launched.
            if (TestTagModifier.isBlocked()) {
                return
            }
            val activity: Activity = reference.get()
                ?: throw NullPointerException("Activity cannot be null")
            selectorConfig.X = true
            selectorConfig.k0 = launcher
            // Only a FragmentActivity can host the camera fragment; any other activity throws.
            val fragmentManager = (if (activity is FragmentActivity) activity.supportFragmentManager else null)
                ?: throw NullPointerException("FragmentManager cannot be null")
            val fragmentTag = "PictureOnlyCameraFragment"
            // drop a camera fragment left from an earlier launch
            val fragment = fragmentManager.D(fragmentTag)
            if (fragment != null) {
                val removeTrans = androidx.fragment.app.a_2(fragmentManager)
                removeTrans.n(fragment)
                // The stale fragment is removed before the new one is added, so two fragments
                // never share this tag.
                removeTrans.j(true, true)
            }

            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.e(
                android.R.id.content,
                PictureOnlyCameraFragment(), fragmentTag, 1
            )
            // The transaction goes on the back stack under the same tag, so Back closes the camera
            // fragment.
            transaction.c(fragmentTag)
            transaction.j(true, true)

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
