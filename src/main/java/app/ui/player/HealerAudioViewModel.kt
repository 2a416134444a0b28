package app.ui.player

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.n_2

import com.dormeren.app.App
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import com.dormeren.app.ui.healerAudio.entity.HealerAudioBundle

import app.base.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.feature.healer.HealerAudioRepository
import app.feature.healer.ReferralLoadCoroutine

import app.analytics2.Analytics

import z6.u_2

class HealerAudioViewModel (private val repository: HealerAudioRepository) : BaseViewModel() {
    private var player: d0_2? = null
    var playbackJob: Job? = null

    val recommendedAudios = MutableLiveData<List<HealerAudio>>(emptyList())
    val allAudios = MutableLiveData<List<HealerAudio>>(emptyList())
    val selectedAudio = MutableLiveData<HealerAudio?>()

    private var currentAudioUrl: String = ""
    val isPrepared = mutableStateOf(false)
    val positionMs = mutableLongStateOf(0L)
    val durationMs = mutableLongStateOf(0L)
    val bufferedMs = mutableLongStateOf(0L)
    val isPlaying = mutableStateOf(false)
    val repeatMode = mutableIntStateOf(0)
    /**
     * Polling period for pollProgress, in milliseconds.
     */
    val progressIntervalMs = 1000L

    private val playerListener: Lazy<PlayerEventListener> = lazy {
        PlayerEventListener(this)
    }

    fun getOrCreatePlayer(): n_2 {
        return player ?: ExoPlayer.Builder(App.getAppInstance()).a().apply {
            Q(playerListener.value)
            E0()
        }.also {
            player = it
            isPlaying.value = it.E()
            repeatMode.intValue = 0
        }
    }

    fun updateProgress() {
        player?.let { p ->
            bufferedMs.longValue = p.h0().coerceAtLeast(0L)
            positionMs.longValue = p.c0()
            durationMs.longValue = p.V()
        }
    }

    fun cancelPlayback() {
        // With no job, nothing is launched.
        playbackJob ?: return
        viewModelScope.launch(block = CancelLoadAction(this))
    }

    fun release() {
        currentAudioUrl = ""
        cancelPlayback()
        player?.apply {
            F0()
            t0(playerListener.value)
            s0()
        }
        // Clearing the field makes the next getOrCreatePlayer call build a fresh player.
        player = null

        isPlaying.value = false
        repeatMode.intValue = 0
    }

    fun playCurrentAudio() {
        val currentPlayer = getOrCreatePlayer() as i8.e_2
        // When E() reports true, this call runs G() and returns without loading or starting the
        // selected audio.
        if (currentPlayer.E()) {
            currentPlayer.G()
            return
        }

        selectedAudio.value?.let { audio ->
            if (audio.audioUrl != currentAudioUrl) {
                currentAudioUrl = audio.audioUrl
                val mediaItem = u_2.a(audio.audioUrl)
                currentPlayer.P(mediaItem)
                (currentPlayer as d0_2).r0()
                val id = audio.id
                Analytics.logEvent("audio_play", mapOf("audio_id" to id))
                Analytics.reportEvent(mapOf("event_type" to "audio_play", "audio_id" to id))
            }

            currentPlayer.H()
        }
    }

    suspend fun fetchAudios(): List<HealerAudio> {
        return repository.executeRequest(ReferralLoadCoroutine(repository))
            .let { result ->
                val audioList: HealerAudioBundle? = result.data

                // Duplicate ids are dropped so id lookups in the list helpers match one entry.
                val listAll = audioList?.allAudios?.distinctBy { it.id } ?: emptyList()
                // postValue applies later on the main thread, so allAudios.value may still be
                // stale right after this call.
                allAudios.postValue(listAll)
                val listRecommend = audioList?.recommendAudios?.distinctBy { it.id } ?: emptyList()
                recommendedAudios.postValue(listRecommend)
                // The recommended list is returned, not the full list, unlike the all-audios value
                // that callers read back.
                audioList?.recommendAudios ?: emptyList()
            }
    }


}
