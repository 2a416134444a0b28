package live.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.banner.BannerApiHolder
import app.dispatch.showInfoToast
import app.live.network.LiveRoomRepository
import app.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ListHelper
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.feat.homePage.entity.HomePageGroup

/**
 * Holds the live broadcast list, the discover list and their loading state.
 */
class LiveViewModel(
    internal val liveRepository: LiveRoomRepository,
    internal val discoverRepository: BannerApiHolder,
) : BaseViewModel() {

    val loading: MutableState<Boolean> = mutableStateOf(false)
    val liveItems: SnapshotStateList<Any?> = SnapshotStateList()
    val hasMore: MutableState<Boolean> = mutableStateOf(false)
    val discoverItems: SnapshotStateList<Any?> = SnapshotStateList()
    var sinceId: String? = null
    var refreshing: Boolean = false

    /** True while a next-page load runs. */
    val isRefreshing: Boolean
        get() = refreshing

    /** The scope the feed's loads run in. */
    val scope: CoroutineScope
        get() = viewModelScope

    /** Loads broadcasts for `liveId`; a null id reloads the list from the start. */
    suspend fun loadLiveList(liveId: String?): List<*>? {
        // Network work runs on IO; the state lists below are then changed back on the caller's
        // context.
        val result = withContext(Dispatchers.IO) {
            LiveListLoader(this@LiveViewModel, liveId).load()
        }
        // On error the current items, sinceId and hasMore are left unchanged.
        if (result.shouldToastError()) {
            showToast(result.message)
            return null
        }

        val pager = result.data
        val rows = pager?.list

        // Only a fresh load (null id) clears old rows; a next-page load appends to them.
        if (liveId == null && liveItems.isNotEmpty()) {
            liveItems.clear()
        }
        if (!rows.isNullOrEmpty()) {
            ListHelper.insertItems(liveItems, rows, -1) { (it as SimpleBroadcast?)?.channelId }
        }
        // An empty or null sinceId means no further page, so hasMore turns false.
        sinceId = pager?.sinceId
        hasMore.value = !pager?.sinceId.isNullOrEmpty()
        // Returns the raw page rows, which may be null or empty.
        return pager?.list
    }

    /** Loads the discover list, replacing the current items. */
    suspend fun loadDiscoverList() {
        val result = withContext(Dispatchers.IO) {
            DiscoverLoader(this@LiveViewModel).load()
        }
        if (result.shouldToastError()) {
            // Unlike the broadcast list, an error does not return early: the items are still
            // cleared and left empty when data is null.
            result.message?.showInfoToast()
        }
        if (discoverItems.isNotEmpty()) {
            discoverItems.clear()
        }
        result.data?.let { discoverItems.addAll(it) }
    }

    /** The home page's sections other than the banner list above (app/home-page); null until loaded. */
    val homePage: MutableState<HomePageGroup?> = mutableStateOf(null)

    /** Loads the home page's sections; an error is shown as the discover list's is, and keeps the sections shown. */
    suspend fun loadHomePage() {
        val result = withContext(Dispatchers.IO) {
            discoverRepository.execute { discoverRepository.bannerApi.fetchHomePage() }
        }
        if (result.shouldToastError()) {
            result.message?.showInfoToast()
            return
        }
        result.data?.let { homePage.value = it.contentList }
    }

    /** Drops the deleted broadcast [liveId] from the list. */
    fun onLiveDelete(liveId: String?) {
        liveItems.removeAll { (it as? SimpleBroadcast)?.channelId == liveId }
    }
}
