/*
 * Chooses the permission set by SDK level, then builds a VideoPickerPermissionHandler holding the
 * size limit, the callback and those permissions. The handler is attached to a PermissionRequest
 * for the activity as its result listener.
 */
package picker

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.core.PermissionRequest
import app.core2.PermissionResultListener
import app.media2.ListCallback
import app.media2.VideoPickerPermissionHandler

/** Pickers the report screen opens. */
object MediaPickers {

    /**
     * Picks one video no larger than [maxSize] (kilobytes, as VideoPickerPermissionHandler reads
     * values below 1 MiB) once the camera and media permissions are granted; the pick goes to
     * [callback].
     */
    fun checkFileMaxSize(activity: FragmentActivity, maxSize: Long, callback: ListCallback) {
        // Same permission split as DurationFormatter.requestCameraVideo.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 media access is granted per media type, so READ_MEDIA_VIDEO replaces the
            // external storage permissions.
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // The request's group gets its own copy, so it doesn't share an array instance with the
        // handler.
        val requestedPermissions = permissions.copyOf()
        val handler = VideoPickerPermissionHandler(
            activity, 1, null, false, -1, -1, maxSize, callback, permissions
        )
        val permissionRequest = PermissionRequest(activity)
        permissionRequest.setPermissionGroups(arrayOf(requestedPermissions))
        permissionRequest.setResultListener(PermissionResultListener(handler, 4))
    }
}
