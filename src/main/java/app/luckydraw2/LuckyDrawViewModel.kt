/*
 * Holds the Compose snapshot state for a live-room lucky draw: the current draw, a countdown in
 * seconds, the task list, viewer count and avatars, and a host's pending audience-100 preparation.
 * Two RTM listeners are built with this view model as their target, registered at construction and
 * removed in onCleared. The kind-0 listener feeds preparations into preparation.
 * onBroadcastChanged starts a RefreshLuckyDraw only for viewers of a broadcast with a channel id.
 * Joining, claiming and task completion go through repository.execute and either update state or
 * show the server's message as a toast.
 */
package app.luckydraw2

import app.base.BaseViewModel
import app.base.Resource
import app.base.SimpleStatus
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.network.ApiRequests
import app.network.api.UserApiRepository
import app.profile.ui.UserSession
import app.raffle.RaffleServiceHolder
import app.raffle.RaffleWinnersRequest
import app.rtm.RtmManager
import logging.Logger2
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.live.luckyDraw.entity.Audience100LuckyDrawPreparation
import com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawTask
import com.dormeren.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LuckyDrawViewModel : BaseViewModel() {
    var tickJob: Job? = null
    var pollJob: Job? = null
    val maxDurationSeconds = 600
    var broadcast: SimpleBroadcast = SimpleBroadcast()
    val repository = RaffleServiceHolder()

    init {
        UserApiRepository()
    }

    val currentDraw = mutableStateOf<CurrentLuckyDraw?>(null)

    /**
     * Reads the snapshot state, so callers see the latest copy written by joinLuckyDraw or
     * elsewhere.
     */
    fun getCurrentDraw(): CurrentLuckyDraw? = currentDraw.value

    val participantLimit = mutableIntStateOf(600)

    // 剩余秒数
    val remainingSeconds = mutableLongStateOf(0L)

    // 抽奖任务列表
    val participants = SnapshotStateList<LuckyDrawTask>()

    val joinError = mutableStateOf<LuckyDrawMyReward?>(null)

    val pendingDraw = mutableStateOf<CurrentLuckyDraw?>(null)

    val selectedTask = mutableStateOf<CurrentLuckyDraw?>(null)

    val lastUpdateTime = mutableLongStateOf(-1)

    // The host's audience-100 draw waiting to be started or declined.
    val preparation = mutableStateOf<Audience100LuckyDrawPreparation?>(null)

    /**
     * Replaces any earlier preparation, so only the newest one is pending; RtmMessageHandler2 of
     * kind 0 calls this inside viewModelScope.
     */
    fun updatePreparationList(p: Audience100LuckyDrawPreparation) {
        preparation.value = p
    }

    /** The host's answer to the prepared draw; either way it is no longer pending. */
    suspend fun confirmPreparation(p: Audience100LuckyDrawPreparation, start: Boolean) {
        // preparation is cleared only after run returns; if run throws, the preparation stays
        // pending.
        PrepareAudience100(this, p, start).run()
        preparation.value = null
    }

    val viewerCount = mutableIntStateOf(0)
    val avatars = SnapshotStateList<String>()
    /**
     * Kind 0 makes this handler react to op 11020 by parsing a preparation and passing it to
     * updatePreparationList.
     */
    val hostListener = RtmMessageHandler2(this, 0)
    val stateListener = RtmMessageHandler(this, 0)

    fun onBroadcastChanged(d: SimpleBroadcast?) {
        // A null argument falls back to the stored broadcast, but only when that broadcast has a
        // non-empty channel id; otherwise nothing happens.
        val broadcast = d ?: this.broadcast.takeIf { it.channelId.isNotEmpty() } ?: return
        // Only a non-null argument replaces the stored broadcast.
        if (d != null) this.broadcast = broadcast
        if (d?.hostGuid == UserSession.userGuid) return
        val hostChannelId = broadcast.channelId
        // Reached with an empty id only when a non-null broadcast carries one, because the
        // fallback already requires a non-empty id.
        if (hostChannelId.isEmpty()) {
            Logger2.error("channelId is Empty!")
            return
        }
        // Covers the fallback path, where the check above compared the null argument's host
        // instead of the stored broadcast's.
        if (broadcast.hostGuid == UserSession.userGuid) {
            return
        }
        // Launched in viewModelScope, so the refresh is cancelled when this view model is cleared.
        viewModelScope.launch { RefreshLuckyDraw(this@LuckyDrawViewModel, hostChannelId).run() }
    }

    // ──────────────────────────────────────────
    // 参与 / 完成任务
    // ──────────────────────────────────────────

    suspend fun joinLuckyDraw(luckyDrawId: Int?): Boolean {
        // A null id returns false without any network call.
        if (luckyDrawId == null) return false
        val result = repository.execute(RaffleWinnersRequest(repository, luckyDrawId))
        return if (result.resultOk()) {
            val current = getCurrentDraw()
            if (current != null) {
                // copy produces a new object, so observers of currentDraw see the change; with no
                // current draw the join still counts as a success.
                currentDraw.value = current.copy(joined = 1)
            }
            resourceLive.postValue(
                Resource(SimpleStatus(null, App.instance.getString(R.string.join_success), false), 1)
            )
            true
        } else {
            // On failure currentDraw is left unchanged and the server's message is shown.
            showToast(result.message)
            false
        }
    }

    /** The winner takes [reward]'s prize; [onClick] runs once the server has granted it. */
    fun claimReward(reward: LuckyDrawMyReward, onClick: (() -> Unit)?) {
        viewModelScope.launch {
            // Sends a JSON body whose only key, raffle_id, carries the reward's lucky draw id.
            val result = repository.execute {
                repository.api.claimReward(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to reward.luckyDrawId)))
            }
            // A null onClick is skipped even when the claim succeeds.
            if (result.resultOk()) onClick?.invoke() else showToast(result.message)
        }
    }

    fun completeTask(taskId: Int) {
        viewModelScope.launch {
            // The caller returns at once; the request and the local task update run later in
            // viewModelScope.
            taskCompletionJob(taskId)
        }
    }

    /**
     * Placed after the listener properties because Kotlin runs initializers in declaration order;
     * an earlier init would add null listeners.
     */
    init {
        RtmManager.channelListeners.add(stateListener)
        RtmManager.messageListeners.add(hostListener)
    }

    /**
     * Mirrors the init registration so RtmManager's lists no longer reference this view model or
     * its listeners.
     */
    override fun onCleared() {
        RtmManager.channelListeners.remove(stateListener)
        RtmManager.messageListeners.remove(hostListener)
        super.onCleared()
    }

    /**
     * Compares endTime with epoch seconds and clamps at zero: endTime 1000 at 940 s gives 60, at
     * 1010 s gives 0. A null draw gives 0, which ends countdownLoopJob's loop.
     */
    fun updateRemainingTime() {
        val current = getCurrentDraw()
        val remaining = if (current != null) {
            val nowSeconds = System.currentTimeMillis() / 1000
            (current.endTime - nowSeconds).coerceAtLeast(0)
        } else {
            0L
        }
        remainingSeconds.longValue = remaining
    }

    /**
     * Keeps at most the first three avatars: a list of five keeps three, while null or empty
     * simply clears the list.
     */
    fun updateParticipants(count: Int, avatars: List<String>?) {
        Logger2.error("updateParticipants, count=$count, avatars=${avatars?.size}")
        viewerCount.intValue = count
        this.avatars.clear()
        if (!avatars.isNullOrEmpty()) {
            this.avatars.addAll(avatars.take(3))
        }
    }
}
