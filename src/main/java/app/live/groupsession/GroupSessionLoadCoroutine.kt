/*
 * Loads the broadcast for the activity's channel and fills the detail screen with it. If the live
 * info is null, or fetching the host's session detail does not return true, it stops early and
 * leaves the binding untouched. Otherwise it sets the start text and shows either an
 * already-started label or a countdown. It then wires the share, profile and booking listeners to
 * the loaded broadcast, and finally replaces the session list when the list request yields one.
 */
package app.live.groupsession

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import com.drake.brv.utils.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupSessionLoadCoroutine(private val activity: GroupSessionDetailActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = activity.sessionViewModel
        val roomId = activity.channelId
        val broadcast = model.fetchLiveInfo(roomId) as Broadcast?
        broadcast ?: return
        val feedFetched = GroupSessionDetailActivity.fetchSessionDetail(activity, broadcast.hostGuid)
        // A null result counts as failure, just like false.
        if (feedFetched != true) {
            return
        }
        val binding = activity.binding
        binding.broadcast = broadcast

        // scheduledTime is in seconds, and multiplying by 1000 gives the epoch milliseconds that
        // Date expects.
        val startDate = Date(broadcast.scheduledTime * 1000)
        binding.signatureText.text =
            activity.getString(R.string.starts_on) +
                    " " +
                    SimpleDateFormat("MMM dd ',' HH:mm", Locale.getDefault()).format(startDate)
        val scheduleTime = broadcast.scheduledTime
        Logger2.tree.debug(
            "scheduleTime = " + SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                .format(Date(1000L * scheduleTime))
        )
        val millsLeft = scheduleTime * 1000 - System.currentTimeMillis()
        // Zero or negative means the scheduled start has been reached, so the countdown is hidden
        // but still keeps its space in the layout.
        if (millsLeft <= 0) {
            binding.tvTimeAlready.visibility = View.VISIBLE
            binding.layoutTime.visibility = View.INVISIBLE
        } else {
            activity.lifecycleScope.launch {
                // The remaining time is passed in whole seconds, with the rest cut off: 90,500 ms
                // left gives 90.
                GroupSessionTimerCollector(
                    millsLeft / 1000,
                    activity
                )
            }
        }
        binding.topLayout.setRightListener(
            GroupSessionClickListener(
                activity,
                broadcast,
                0
            )
        )
        binding.headerLayout.setOnClickListener(
            GroupSessionClickListener(
                activity,
                broadcast,
                1
            )
        )
        binding.followButton.setOnClickListener(
            GroupSessionClickListener(
                activity,
                broadcast,
                2
            )
        )
        // If the request returns null, or a pager whose list is null, the current list models stay
        // as they are.
        val model2 = activity.sessionViewModel
        (model2.fetchSessionList(
            GroupSessionListRequest(
                null,
                activity.channelId,
                50
            )
        ) as BroadcastPager?)?.list?.let {
            binding.sessionList.models = it
        }
    }


}
