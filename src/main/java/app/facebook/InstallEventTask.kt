/*
 * Runnable that, for feature 0, sends an install event guarded by a timestamp kept in shared
 * preferences under the app id; any other feature value is handed to the SDK.
 */
package app.facebook

import android.content.Context
import com.facebook.FacebookSdk

class InstallEventTask(
    val ctx: Context,
    val appID: String,
    val feature: Int,
) : Runnable {

    override fun run() {
        when (feature) {
            // Sends the install event once per application id
            0 -> {
                val keyPrefix = appID
                val sharedPreferences = ctx.getSharedPreferences(
                    "com.facebook.sdk.attributionTracking",
                    0
                )
                val pingKey = keyPrefix + "pingForOnDevice"
                val lastPingTime = sharedPreferences.getLong(pingKey, 0)
                // A stored time of 0 means no ping was recorded; after sending, the current time
                // is saved so later runs skip this branch.
                if (lastPingTime == 0L) {
                    EventsConfig.sendEvents(EventType.MOBILE_APP_INSTALL, appID, emptyList())

                    val editor =
                        sharedPreferences.edit()
                    editor.putLong(pingKey, System.currentTimeMillis())
                    editor.apply()
                }

            }

            else -> FacebookSdk.h(ctx, appID)
        }
    }
}
