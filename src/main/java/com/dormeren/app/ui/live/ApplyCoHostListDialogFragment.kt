/*
 * Full-height bottom sheet listing co-host applications: its rows follow LiveRoomViewModel's mic
 * requests, while LiveRoomViewModel2, scoped to the same activity, fetches the list for the
 * current channel.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.PageRefreshBinding
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.live2.CoHostApplyLambda
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class ApplyCoHostListDialogFragment : SimpleBottomDialog<PageRefreshBinding>() {

    private val liveViewModel by activityViewModels<LiveRoomViewModel>()
    /**
     * MATCH_PARENT makes the sheet fill the screen height.
     */
    override fun getDialogHeight(): Int? {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
    private val coHostViewModel by activityViewModels<LiveRoomViewModel2>()

    /** The room CoHostApplyLambda checks (live type, broadcast) and the model its buttons act through. */
    val room get() = liveViewModel
    val user get() = coHostViewModel

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): PageRefreshBinding {
        return PageRefreshBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        recyclerView.linear()
        // CoHostApplyLambda receives this fragment so it can read room and user.
        recyclerView.setup(CoHostApplyLambda(this))

        // Observed through the view lifecycle, so each update replaces every row until the view is
        // destroyed.
        liveViewModel.micRequestsLive.observe(viewLifecycleOwner) {
            binding.recyclerView.models = it.micRequests
        }
        // With no current broadcast, the fetch is made with an empty channel id.
        val channelId = liveViewModel.currentBroadcast?.channelId ?: ""
        coHostViewModel.fetchApplyCoHostList(channelId)
    }
}
