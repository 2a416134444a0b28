package app.elrotro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.live.network.LiveRoomRepository
import app.live.network.LoadLiveList
import app.network.SuccessResult
import app.post.remote.CommentRepository
import app.profile.remote.ProfileRemoteCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.dispatch.showInfoToast
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.LiveListRequest
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import kotlinx.coroutines.launch

/**
 * Loads the home feed filtered by keyword, then refreshes the profile and the upcoming-broadcast
 * banner.
 */
class LiveHomeViewModel(
    private val postRepository: CommentRepository,
    private val profileRepository: ProfileRepository,
    private val broadcastRepository: LiveRoomRepository
) : BaseViewModel() {


    val postsLiveData = MutableLiveData<PagerList<HomeFeed>>()
    val loading = MutableLiveData(true)
    val upcomingBroadcast = MutableLiveData<SimpleBroadcast?>()
    val keyword = MutableLiveData<String?>()
    val posts = MutableLiveData<List<HomeFeed>>()
    /** The cursor of the next posts page; empty or null before the first page. */
    val sinceId = MutableLiveData<String?>()

    fun load() {
        runRequest({
            postRepository.getPosts(UserSession.userGuid, keyword.value)
        }, {
            loading.value = false
            if (it.error == true) {
                it.message?.let { msg -> showInfoToast(msg) }
            }
            // A missing list becomes an empty page rather than a null, so observers always receive
            // a PagerList.
            val feeds = (it.data ?: arrayListOf<HomeFeed>())
            // The pager count grows by one on every successful load, starting from 1 when no page
            // was posted before.
            postsLiveData.value = PagerList<HomeFeed>(
                last = it.lastOrNull,
                next = it.nextOrNull,
                sinceId = it.sinceIdOrNull,
                pager = (postsLiveData.value?.pager ?: 0) + 1,
                list = feeds
            )
            posts.value = feeds
            sinceId.value = it.sinceIdOrNull
            // The profile and upcoming-broadcast fetches start only after the posts request
            // succeeds; a failed posts request skips both.
            runSimpleRequest({
                profileRepository.execute(ProfileRemoteCoroutine(profileRepository))
            }, {})
            viewModelScope.launch {
                val res = broadcastRepository.executeForApiResult(
                    LoadLiveList(
                        broadcastRepository,
                        LiveListRequest(hostGuid = UserSession.userGuid, liveState = "upcoming", pageSize = 1)
                    )::execute
                )
                // On a failed result upcomingBroadcast keeps its previous value instead of being
                // cleared.
                if (res is SuccessResult) {
                    // only announce a broadcast that starts within the next 24 hours
                    val upcoming = (res.data as? BroadcastPager)?.list?.minByOrNull { it.scheduledTime }
                    // scheduledTime is multiplied by 1000, so it is taken as seconds and compared
                    // in milliseconds; 86400000 ms is 24 hours. A start one hour away gives
                    // 3600000, under the limit. A time already past gives a negative gap and still
                    // passes.
                    if (upcoming != null && upcoming.scheduledTime * 1000 - System.currentTimeMillis() < 86400000L) {
                        upcomingBroadcast.postValue(upcoming)
                    } else {
                        upcomingBroadcast.postValue(null)
                    }
                }
            }
        }, {
            loading.value = false
        })
    }

    /** Read by the profile tab: while it is null, each resume of the tab loads its posts ([load]). */
    val profile = MutableLiveData<com.dormeren.app.ui.profile.entity.ProfileUser?>()

    /** The scope the profile screen's loads run in. */
    fun scope() = viewModelScope

    /** Loads the signed-in user's profile; the answer is returned for its handler (which saves it). */
    suspend fun loadProfile(): com.helper.base.network.HttpResult<com.dormeren.app.ui.profile.entity.ProfileUser> =
        profileRepository.execute(ProfileRemoteCoroutine(profileRepository))

    /** Shows the user's next broadcast in [upcomingBroadcast] when it starts within 24 hours (null otherwise). */
    suspend fun loadUpcomingBroadcast() {
        val res = broadcastRepository.executeForApiResult(
            LoadLiveList(broadcastRepository, LiveListRequest(hostGuid = UserSession.userGuid, liveState = "upcoming", pageSize = 1))::execute
        )
        if (res is SuccessResult) {
            val upcoming = (res.data as? BroadcastPager)?.list?.minByOrNull { it.scheduledTime }
            upcomingBroadcast.value = upcoming?.takeIf { it.scheduledTime * 1000 - System.currentTimeMillis() < 86400000L }
        }
    }
}
