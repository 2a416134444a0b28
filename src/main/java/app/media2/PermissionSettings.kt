/*
 * Opens the system app-details settings screen for this app; the intent names the app with a
 * "package:" URI built from the activity's package name.
 */
package app.media2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's page in the system settings, where the [permissions] the user refused in the
 * dialog can be granted by hand.
 */
fun openPermissionSettings(activity: Activity, vararg permissions: String) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}
