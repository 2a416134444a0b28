// Stand-in for the runtime-permission library the app calls as permission.PermissionRequest, which no registry
// serves here: only the members this app calls.
package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionRequest {
    /** Opens this app's page in the system settings, where [permissions] can be granted by hand. */
    fun startPermissionActivity(activity: Activity, vararg permissions: String) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
