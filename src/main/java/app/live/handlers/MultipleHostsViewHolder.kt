/*
 * Adapter for the multiple-hosts layout: each SlotsHost row gets a click dispatcher, a remove
 * button confirmed through HostActionHandler, and a view-model binding on creation.
 */
package app.live.handlers

import androidx.fragment.app.FragmentActivity
import app.rtc.AgoraRtcManager
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SlotsHost
import com.drake.brv.BindingAdapter
import differs.HostDifferCallbacks
import app.di.LambdaDispatcher

class MultipleHostsViewHolder(
    val mContext: FragmentActivity,
    val linkedScope: FragmentActivity,
) : BindingAdapter() {

    val rtcHandler = LiveRtcEventHandler(this, 0)

    init {
        addType<SlotsHost>(R.layout.item_video_host_of_multiple_hosts)
        onClick(R.id.item_video_host_of_multiple_hosts, block = LambdaDispatcher(10))

        onClick(R.id.remove, block = HostActionHandler(this, 0))
        itemDifferCallback = HostDifferCallbacks(13)
        onCreate(HostActionHandler(this, 1))
        // Registers a kind-0 handler whose video mute updates run in linkedScope's lifecycleScope.
        AgoraRtcManager.listeners.add(rtcHandler)
    }
}
