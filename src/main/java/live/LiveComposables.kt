/*
 * Builds the Compose content of the ended-live summary screen. The activity's channel id extra is
 * passed to a composable that loads the live's end figures once and shows the summary, a loading
 * cover or nothing. A missing extra becomes an empty id, which is still handed to the loader.
 */
package live

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.live.network.LiveRoomRepository
import app.live2.loadBroadcastEnd
import com.dormeren.app.ui.live.SummaryOfEndedLiveActivity
import com.dormeren.app.ui.live.entity.BroadCastEnd
import loading.LoadingView
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.koinInject
import summary.SummaryComposables

/** The first commit's `LiveComposables` (ComposeContentLambda 19 calls `endedLiveSummary`). */
object LiveComposables {

    /** SummaryOfEndedLiveActivity's content: the summary of the live of its "keyChannelId" extra. */
    @JvmStatic
    fun content(activity: SummaryOfEndedLiveActivity): @Composable () -> Unit = {
        KoinAndroidContext { endedLiveSummary(activity.intent.getStringExtra("keyChannelId") ?: "") }
    }

    /**
     * The numbers of the ended live [channelId] (a completed live order's), loaded once through the first commit's
     * [loadBroadcastEnd]; its dismiss closes the screen.
     */
    @Composable
    fun endedLiveSummary(channelId: String) {
        // Remembered without a key, so if channelId changes, the old summary stays until the new
        // load writes over it.
        val broadcastEnd = remember { mutableStateOf<BroadCastEnd?>(null) }
        val loading = remember { mutableStateOf(false) }
        // Koin resolves the repository from the context that KoinAndroidContext provides in
        // content.
        val repository = koinInject<LiveRoomRepository>()
        // The cast requires the composable to be hosted directly by an Activity context; any other
        // context makes it throw.
        val activity = LocalContext.current as Activity
        // Both states are handed to loadBroadcastEnd to fill, and reading them below recomposes on
        // each change; keyed on channelId, the load runs once per id.
        LaunchedEffect(channelId) { loadBroadcastEnd(broadcastEnd, loading, repository, channelId) }
        val end = broadcastEnd.value
        // The summary takes precedence over loading; with neither a summary nor loading, nothing
        // is drawn.
        if (end != null) {
            SummaryComposables.broadcastEndSummary({ activity.finish() }, end)
        } else if (loading.value) {
            LoadingView()
        }
    }
}
