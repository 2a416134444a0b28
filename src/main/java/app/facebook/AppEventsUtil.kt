/*
 * Decides whether app events may be logged.
 */
package app.facebook

import app.sdk.SdkInternal
import com.facebook.FacebookSdk

object AppEventsUtil {

    val restrictedEvents = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe",
    )

    fun canLogEvents(): Boolean {
        // Blocked when data usage is limited or SdkInternal is enabled; otherwise attribution is
        // looked up only while the cached flag is null, and the result is stored.
        return !(FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) ||
                SdkInternal.isEnabled()) && (EventsConfig.attributionAvailable
            ?: (EventsConfig.resolveAttribution(FacebookSdk.getApplicationContext()) != null).also {
                EventsConfig.attributionAvailable = it
            })
    }

}
