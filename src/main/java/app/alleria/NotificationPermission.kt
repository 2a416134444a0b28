/*
 * Asks for a permission through PermissionRequest and suspends until its callback reports the
 * result. If granted, it waits 500 ms before sending a back press; a denial returns at once.
 */
package app.alleria

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import app.core.PermissionRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

suspend fun requestNotificationPermission(
    context: Context,
    dispatcher: OnBackPressedDispatcher?
) {
    val isGranted = suspendCoroutine<Boolean> { continuation ->
        PermissionRequest(context).apply {
            permission(
                arrayOf(
                    "android.permission.NOTIFICATION_SERVICE"
                )
            )
            // Resumes the suspended coroutine with the callback's result.
            request { granted -> continuation.resume(granted) }
        }
    }
    if (isGranted) {
        // leave the screen shortly after the permission was granted
        delay(500)

        dispatcher?.onBackPressed()
        return
    }
}
