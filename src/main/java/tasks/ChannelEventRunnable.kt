/*
 * Posts one channel event, made of the channel id, the event kind's value and a count, through the
 * EventUploadHolder that Koin provides.
 */
package tasks

import app.feed.kind.FeedKind
import app.log.api.EventUploadHolder
import com.dormeren.app.feat.log.entity.ChannelEventRequest
import org.koin.core.context.GlobalContext

/** Uploads one event of a live channel (broadcast/upload-event); run on the analytics thread pool. */
class ChannelEventRunnable(
    private val channelId: String,
    private val eventType: FeedKind,
    private val num: Int,
) : Runnable {
    override fun run() {
        // execute() blocks the calling thread until the call finishes. Any exception, including a
        // failed Koin lookup, is caught and dropped, and the response is never read.
        try {
            GlobalContext.get().get<EventUploadHolder>().api
                .uploadChannelEvent(ChannelEventRequest(channelId, eventType.value, num)).execute()
        } catch (ignore: Exception) {
        }
    }
}
