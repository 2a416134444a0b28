/*
 * Adapter that renders SlotsHost items with the co-host video layout and sends clicks on the small
 * video view to a dispatcher.
 */
package app.live.handlers

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.rtc.AgoraRtcManager
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SlotsHost
import com.drake.brv.BindingAdapter
import differs.HostDifferCallbacks
import app.di.LambdaDispatcher
import app.flow4.UiCallbackLambda

class CoHostViewHolder(
    mContext: Context,
    val linkedScope: LifecycleCoroutineScope,
) : BindingAdapter() {

    val rtcHandler = LiveRtcEventHandler(this, 1)

    init {
        addType<SlotsHost>(R.layout.item_cohost_video)
        onClick(R.id.item_small_live_video, block = LambdaDispatcher(11))

        itemDifferCallback = HostDifferCallbacks(13)
        onCreate(UiCallbackLambda(this, 4))
        // Each instance adds its own kind-1 handler to the shared RTC listener list when it is
        // constructed, so remote video mute events reach its slots through linkedScope.
        AgoraRtcManager.listeners.add(rtcHandler)
    }
}
