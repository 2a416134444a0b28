/*
 * Keeps one lazily built ExoPlayer, Compose state that mirrors its position, duration, buffer,
 * play flag and repeat mode, and LiveData lists of audios fetched through the repository.
 * getOrCreatePlayer builds the player on first use and attaches the listener. playCurrentAudio
 * either pauses a running player or loads and plays the selected audio. release tears the player
 * down so the next call builds a new one. updateProgress is polled by pollProgress every
 * progressIntervalMs, and fetchAudios fills both lists for the selection helpers in this package.
 */
package app.ui.player

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import com.helper.base.network.HttpResult

import com.dormeren.app.App
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import com.dormeren.app.ui.healerAudio.entity.HealerAudioBundle

import app.base.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.feature.healer.HealerAudioRepository
import app.feature.healer.loadHealerAudioList
import kotlinx.coroutines.CoroutineScope

import app.analytics2.Analytics


class HealerAudioViewModel (private val repository: HealerAudioRepository) : BaseViewModel() {
    /**
     * Null until getOrCreatePlayer runs; release sets it back to null.
     */
    private var player: ExoPlayer? = null

    /** The player, once one was built; null before the first play. */
    val mediaPlayer: ExoPlayer? get() = player
    /**
     * cancelPlayback does nothing while this is null.
     */
    @JvmField var playbackJob: Job? = null

    val recommendedAudios = MutableLiveData<List<HealerAudio>>(emptyList())
    val allAudios = MutableLiveData<List<HealerAudio>>(emptyList())
    val selectedAudio = MutableLiveData<HealerAudio?>()

    /**
     * Compared with the selected audio's URL in playCurrentAudio; only a difference leads to
     * setMediaItem and prepare.
     */
    private var currentAudioUrl: String = ""
    @JvmField val isPrepared = mutableStateOf(false)
    val positionMs = mutableLongStateOf(0L)
    val durationMs = mutableLongStateOf(0L)
    val bufferedMs = mutableLongStateOf(0L)
    @JvmField val isPlaying = mutableStateOf(false)
    @JvmField val repeatMode = mutableIntStateOf(0)
    /**
     * Delay used by pollProgress between two updateProgress calls.
     */
    val progressIntervalMs = 1000L

    /**
     * Lazy, so the same listener instance is added in getOrCreatePlayer and later removed in
     * release.
     */
    private val playerListener: Lazy<PlayerEventListener> = lazy {
        PlayerEventListener(this)
    }

    /**
     * Assigning player in also makes every later call reuse this instance; isPlaying is synced
     * from the new player and repeatMode is reset to 0.
     */
    fun getOrCreatePlayer(): ExoPlayer {
        return player ?: ExoPlayer.Builder(App.getAppInstance()).build().apply {
            addListener(playerListener.value)
            clearMediaItems()
        }.also {
            player = it
            isPlaying.value = it.isPlaying
            repeatMode.intValue = 0
        }
    }

    /**
     * Does nothing while no player exists. Duration is copied as reported, so it can hold
     * ExoPlayer's unset-time value before media is ready.
     */
    fun updateProgress() {
        player?.let { p ->
            bufferedMs.longValue = p.bufferedPosition.coerceAtLeast(0L)
            positionMs.longValue = p.currentPosition
            durationMs.longValue = p.duration
        }
    }

    fun cancelPlayback() {
        playbackJob ?: return
        viewModelScope.launch(block = CancelLoadAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The player is stopped, unregistered and released before being nulled, and the flags are
     * reset to match a player that is not running.
     */
    fun release() {
        currentAudioUrl = ""
        cancelPlayback()
        player?.apply {
            stop()
            removeListener(playerListener.value)
            release()
        }
        player = null

        isPlaying.value = false
        repeatMode.intValue = 0
    }

    fun playCurrentAudio() {
        val currentPlayer = getOrCreatePlayer()
        // When isPlaying reports true, this call pauses and returns without loading or starting the
        // selected audio.
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
            return
        }

        // With no selection nothing is played. Analytics fire only when a new URL is loaded, so
        // resuming the same audio logs no event, while play() runs in both cases.
        selectedAudio.value?.let { audio ->
            if (audio.audioUrl != currentAudioUrl) {
                currentAudioUrl = audio.audioUrl
                val mediaItem = MediaItem.fromUri(audio.audioUrl)
                currentPlayer.setMediaItem(mediaItem)
                currentPlayer.prepare()
                val id = audio.id
                Analytics.trackEvent("audio_play", mapOf("audio_id" to id), true)
                Analytics.submitCustomEvent(mapOf("event_type" to "audio_play", "audio_id" to id))
            }

            currentPlayer.play()
        }
    }

    /**
     * Null data gives empty lists. Both lists are deduplicated by id, keeping the first entry, and
     * posted with postValue, so reading the LiveData right away may still show old values. The
     * recommended list is returned as delivered.
     */
    suspend fun fetchAudios(): List<HealerAudio> {
        return repository.executeRequest { repository.loadHealerAudioList() as HttpResult<HealerAudioBundle> }
            .let { result ->
                val audioList: HealerAudioBundle? = result.data

                val listAll = audioList?.allAudios?.distinctBy { it.id } ?: emptyList()
                allAudios.postValue(listAll)
                val listRecommend = audioList?.recommendAudios?.distinctBy { it.id } ?: emptyList()
                recommendedAudios.postValue(listRecommend)
                audioList?.recommendAudios ?: emptyList()
            }
    }


}
