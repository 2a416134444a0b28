/*
 * Loads live lists for a screen. loadList chooses a continuation id and fetches on the IO
 * dispatcher through the repository's safeApiCall. It then either toasts the error and stops, or
 * passes the response to applyResult on the main dispatcher. liveIdLiveData and groupIdLiveData
 * hold those continuation ids, and pageState tracks loading versus content.
 */
package app.elrotro

import androidx.lifecycle.MutableLiveData
import app.banner.BannerApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.LoadGroupSessions
import app.live.network.RefreshLiveList
import app.live3.GroupSessionType
import app.live3.LiveTypeBase
import app.live3.VideoLiveType
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.entity.LiveListRequest
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.ContentState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.base.BaseViewModel
import com.dormeren.app.ui.live.entity.SimpleBroadcast

class LiveListViewModel(
    val liveRepository: LiveRoomRepository,
    homePageRepository: BannerApiHolder
) : BaseViewModel() {

    val videoLives = SnapshotStateList<SimpleBroadcast>()
    val radioLives = SnapshotStateList<SimpleBroadcast>()
    val groupSessions = SnapshotStateList<SimpleBroadcast>()

    val pageState = MutableLiveData(ContentState.LOADING)

    val liveIdLiveData = MutableLiveData<String?>()
    val groupIdLiveData = MutableLiveData<String?>()

    val videoLiveSinceId = mutableStateOf<String?>(null)
    val groupSessionSinceId = mutableStateOf<String?>(null)
    val groupSessionState = mutableStateOf<ContentState?>(null)

    /**
     * Always reloads the video live list. A user-triggered refresh forces a fresh start; otherwise
     * loading continues from the stored live id.
     */
    suspend fun refresh(userTriggered: Boolean) {
        loadList(VideoLiveType.VIDEO_LIVE, forceFresh = userTriggered)
    }

    suspend fun loadList(
        listType: LiveTypeBase,
        anchorId: String? = null,
        forceFresh: Boolean,
        category: ExpertFilter = ExpertFilter.ALL,
    ) {

        // Picks the id to continue from. With forceFresh false, VIDEO_LIVE sends liveIdLiveData's
        // id and GROUP_SESSION sends groupIdLiveData's id. With forceFresh true, or for any other
        // list type, it sends null.
        val baseListId = if (!forceFresh) {
            if (listType == VideoLiveType.VIDEO_LIVE) liveIdLiveData.value
            else if (listType == GroupSessionType.GROUP_SESSION) groupIdLiveData.value
            else null
        } else null

        val response = withContext(Dispatchers.IO) {
            // Group sessions go through LoadGroupSessions; every other list type goes through
            // RefreshLiveList with the anchor id and the category key.
            when (listType) {
                GroupSessionType.GROUP_SESSION -> liveRepository.safeApiCall(
                    LoadGroupSessions(
                        liveRepository, GroupSessionListRequest(
                            baseListId, null, 20
                        )
                    )::execute
                )

                else -> liveRepository.safeApiCall(
                    RefreshLiveList(
                        liveRepository, LiveListRequest(listType, baseListId, anchorId, category.key)
                    )::execute
                )
            }
        }

        // 返回码为 -2 时直接切换到内容状态
        if (response.code == -2) {
            pageState.value = ContentState.CONTENT
        }

        // On an error that should be toasted, applyResult is skipped. Group session loads also
        // leave the loading state by posting CONTENT.
        if (response.shouldToastError()) {
            showToast(response.message)
            if (listType == GroupSessionType.GROUP_SESSION) {
                pageState.postValue(ContentState.CONTENT)
            }
            return
        }


        // Results are applied on the main dispatcher, only after the IO call has finished.
        withContext(Dispatchers.Main) {
            applyResult(response, listType, forceFresh)
        }
    }
}
