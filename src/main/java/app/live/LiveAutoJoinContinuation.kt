/*
 * Shows a loading dialog and fetches the broadcast list on the IO dispatcher. If a channel is
 * live, it opens that channel through a LiveRoomViewModel, and then it hides the dialog. The view
 * model comes from the main activity while it is still referenced, otherwise from the calling
 * activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live

import org.koin.android.ext.android.getKoinScope
import app.live.network.LiveRoomRepository
import app.live.room.LiveRoomViewModel
import com.dormeren.app.App
import com.dormeren.app.base.IActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveAutoJoinContinuation(private val activity: IActivity) {
    suspend operator fun invoke() {
        activity.showLoadingDialogDefault(true)
        // The repository comes from the activity's Koin scope, not from a new instance.
        val scl = activity.getKoinScope()
        val repository = scl.get<LiveRoomRepository>()
        val list: List<SimpleBroadcast>? = withContext(Dispatchers.IO) {
            BroadcastListContinuation(repository).invoke()
        }
        // Only liveState 1 counts; a null, empty or all-offline list opens nothing and just closes
        // the dialog.
        val channel = list?.firstOrNull { it.liveState == 1 }

        if (channel != null) {
            // 寻找实例，而不使用新实例
            val app = App.mainActivityRef?.get()
            val vmLive = app?.getViewModel<LiveRoomViewModel>()
                ?: activity.getViewModel<LiveRoomViewModel>()
            vmLive.goLiveRoom(channel.channelId)
        }

        activity.showLoadingDialogDefault(false)
    }
}
