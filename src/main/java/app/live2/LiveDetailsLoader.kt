/*
 * Loads the host of an upcoming broadcast, binds the host and the broadcast to the fragment's
 * views, and then shows either a started label or a running countdown. The host fetch suspends
 * first, and a result code of 540 leaves the screen before any binding. The countdown is launched
 * in the fragment's lifecycle scope, so this call returns without waiting for it.
 */
package app.live2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.R
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import logging.Logger2
import com.drake.brv.utils.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

private suspend fun loadLiveDetails(upcomingLiveFragment: UpcomingLiveFragment, liveSession: SimpleBroadcast) {
    val userVM = upcomingLiveFragment.upcomingViewModel.value
    val result = userVM.fetchUser(liveSession.hostGuid)
    if (result.code == 540) {
        upcomingLiveFragment.activity?.onBackPressedDispatcher?.onBackPressed()
        return
    }
    val host = result.data
    host.run {
        // Host details and the expertise list are bound only when asHealer equals 1; otherwise
        // those views keep whatever they showed before.
        if (host != null && host.asHealer == 1) {
            upcomingLiveFragment.binding!!.setUser(host)
            val specialities = host.expertList.orEmpty()
            if (specialities.isNotEmpty()) {
                upcomingLiveFragment.binding!!.expertRecyclerView.visibility = View.VISIBLE
                upcomingLiveFragment.binding!!.expertRecyclerView.models = specialities
            } else {
                upcomingLiveFragment.binding!!.expertRecyclerView.visibility = View.GONE
            }
        }
    }
    upcomingLiveFragment.binding!!.setBroadcast(liveSession)
    upcomingLiveFragment.binding!!.tvStartDate.text =
        "${upcomingLiveFragment.getString(R.string.starts_on)} ${
                SimpleDateFormat("MMM dd ',' HH:mm", Locale.getDefault()).format(Date(1000 * liveSession.scheduledTime))
            }"
    Logger2.logger.log(
        "scheduleTime = ${
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(1000 * liveSession.scheduledTime))
            }"
    )
    // scheduledTime is in seconds, hence the factor of 1000. For example, a start at 1,000,060 s
    // with now at 1,000,000,000 ms gives 60,000 ms, so the ticker starts from 60.
    val countdownFrom = 1000 * liveSession.scheduledTime - System.currentTimeMillis()
    if (countdownFrom <= 0) {
        upcomingLiveFragment.binding!!.tvTimeAlready.visibility = View.VISIBLE
        upcomingLiveFragment.binding!!.layoutTime.visibility = View.INVISIBLE
    } else {
        upcomingLiveFragment.lifecycleScope.launch {
            startCountdown(countdownFrom / 1000,upcomingLiveFragment)
        }
    }
}

/** The upcoming screen's detail load, as the coroutine block its lifecycle scope runs. */
fun liveDetailsLoader(fragment: UpcomingLiveFragment, live: SimpleBroadcast): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { loadLiveDetails(fragment, live) }
