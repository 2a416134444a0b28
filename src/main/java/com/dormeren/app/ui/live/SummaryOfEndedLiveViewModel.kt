/*
 * Holds an ended live's summary as Compose state and fills it by handing both state holders, the
 * repository and the channel id to loadBroadcastEnd. The load runs in viewModelScope, so it is
 * cancelled when the model is cleared. SummaryOfLiveContent reads both states to choose what to
 * draw.
 */
package com.dormeren.app.ui.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.live.network.LiveRoomRepository
import app.live2.loadBroadcastEnd
import com.dormeren.app.ui.live.entity.BroadCastEnd
import kotlinx.coroutines.launch

/**
 * The ended live's summary that SummaryOfEndedLiveFragment shows: the live's numbers (broadcast/end-info), loaded
 * once through the first commit's [loadBroadcastEnd].
 */
class SummaryOfEndedLiveViewModel(private val repository: LiveRoomRepository) : BaseViewModel() {
    /** The ended live's numbers; null until they are loaded. */
    val broadcastEnd = mutableStateOf<BroadCastEnd?>(null)

    /** True while the numbers load. */
    val loading = mutableStateOf(false)

    /** Loads the numbers of the live [channelId]; a summary already loaded is kept. */
    fun load(channelId: String) {
        // Every call launches a new coroutine. Any check against an existing summary happens
        // inside loadBroadcastEnd, which writes to the same state objects this model exposes.
        viewModelScope.launch { loadBroadcastEnd(broadcastEnd, loading, repository, channelId) }
    }
}
