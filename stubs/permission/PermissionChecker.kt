// Stand-in for the runtime-permission library the app calls as permission.PermissionChecker, which no registry
// serves here: only the members this app calls.
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object PermissionChecker {
    /**
     * True when every one of [permissions] is granted. "android.permission.NOTIFICATION_SERVICE" is the library's
     * name for showing notifications at all: granted while this app's notifications are on.
     */
    fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all {
        if (it == "android.permission.NOTIFICATION_SERVICE") NotificationManagerCompat.from(context).areNotificationsEnabled()
        else ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
