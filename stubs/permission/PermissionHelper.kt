// Stand-in for the runtime-permission library the app calls as permission.PermissionHelper, which no registry
// serves here: only the members this app calls.
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * Checks [permissions]; when any is not granted, [onDenied] is told whether it is denied for good (the system
     * would show no rationale for any of the denied ones). Nothing is called when all are granted.
     */
    fun request(activity: Activity, permissions: Array<String>, onDenied: (Boolean) -> Unit) {
        val denied = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) return
        onDenied(denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
    }
}
