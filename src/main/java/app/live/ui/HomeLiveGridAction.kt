/*
 * Callback for an HTTP result that ignores the result's content, sends a host_accept_handsup
 * analytics event when mode is 2, and then hides the view model's loading state.
 */
package app.live.ui

import app.analytics2.Analytics
import app.live.room.LiveRoomViewModel2
import com.helper.base.network.HttpResult

class HomeLiveGridAction(private val mode: Int, private val channelId: String?, private val guid: String?, private val viewModel: LiveRoomViewModel2) : (HttpResult<*>) -> Unit {

    override fun invoke(result: HttpResult<*>) {
        // A null guid is sent as an empty target_id, so the event map holds no null.
        var target = guid
        if (target == null) {
            target = ""
        }
        if (2 == mode) {
            // In mode 2 channelId must be non-null, or the !! throws before loading is hidden.
            Analytics.dispatchEvent("host_accept_handsup", mapOf("channel_id" to channelId!!, "target_id" to target), true)
        }
        viewModel.showLoading(false)
    }
}
