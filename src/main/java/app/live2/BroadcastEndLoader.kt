/*
 * Loads the broadcast-end record into Compose state at most once, raising the loading flag around
 * a fetch run on the IO dispatcher.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.live.network.LiveRoomRepository
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBroadcastEnd(broadCastEnd: MutableState<BroadCastEnd?>, loading: MutableState<Boolean>, repo: LiveRoomRepository, channelId: String) {
    // When a record is already held, the call does nothing, so repeated calls send no new request.
    if (broadCastEnd.value == null) {
        loading.value = true
        // The untyped fetch result is cast to HttpResult here, and only its data is kept.
        val result = withContext(Dispatchers.IO){ fetchBroadcastEnd(repo, channelId) } as HttpResult<BroadCastEnd>
        broadCastEnd.value=(result.data)
        loading.value=false
    }
}
