/*
 * Sends an event to Adjust only if AnalyticsEvents.eventIds maps its name to an id; the optional
 * callback sets revenue, and null parameter values go as empty strings.
 */
package app.analytics2

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

internal object AdjustTracker {
    fun sendAdjustEvent(
        name: String,
        params: Map<String, Any?>?,
        setRevenue: ((AdjustEvent) -> Unit)?
    ) {
        AnalyticsEvents.eventIds[name]?.let { eventId ->
            val adjustEvent = AdjustEvent(eventId)
            setRevenue?.invoke(adjustEvent)
            params?.forEach {
                adjustEvent.addCallbackParameter(it.key, it.value?.toString() ?: "")
            }
            Adjust.trackEvent(adjustEvent)
        }
    }
}
