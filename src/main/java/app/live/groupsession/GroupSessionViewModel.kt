/*
 * Loads group-session data through two repositories: live info by channel id on the IO dispatcher,
 * and session lists by request. Both paths toast the server message when the result asks for it
 * and return only the result's data, which may be null.
 */
package app.live.groupsession

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.LoadGroupSessions
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupSessionViewModel(
    val broadcastRepository: LiveRoomRepository,
    val liveInfoRepository: ApiHolder) : BaseViewModel() {
    /**
     * Holds the latest live info from load, set on the main thread because viewModelScope launches
     * there.
     */
    val liveData : MutableLiveData<Any> = MutableLiveData()
    suspend fun fetchLiveInfo(channelId: String) : Any? {
        val result = withContext(Dispatchers.IO) {
            LiveInfoFetchBlock(this@GroupSessionViewModel,channelId)
        }

        // The toast needs both an error flag and a message; the data is returned either way.
        if (result.shouldToastError()) {
            result.message?.let {
                showToast(it)
            }
        }
        return result.data
    }

    /** Loads the session's live info into [liveData]. */
    fun load(channelId: String) = viewModelScope.launch {
        liveData.value = fetchLiveInfo(channelId)
    }

    suspend fun fetchSessionList(request: GroupSessionListRequest): Any? {
        // Runs on the caller's dispatcher, with no switch to IO as in fetchLiveInfo.
        val result = broadcastRepository.execute(LoadGroupSessions(broadcastRepository,request)::execute)

        if (result.shouldToastError()) {
            result.message?.let {
                showToast(it)
            }
        }
        return result.data
    }


}
