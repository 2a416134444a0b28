package app.recorder

import android.content.Context
import android.media.MediaRecorder
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.chat3.ChatVmCallback
import app.chat3.VoiceRecordAction
import app.dispatch.showInfoToast
import com.dormeren.app.R
import kotlinx.coroutines.CoroutineScope
import java.io.File

class AudioRecorder(
    val recorder: MediaRecorder,
    val maxRecorded: ChatVmCallback,
    val coroutineScope: CoroutineScope,
    val context: Context
) {
    var outputFile: File? = null
    var isRecording by mutableStateOf(false)
    var elapsedMs by mutableLongStateOf(0L)
    val paused = mutableStateOf(false)
    var amplitude by mutableIntStateOf(0)

    /** Whether the press holding the record button has slid far enough up to cancel (the chat screen's overlay shows it). */
    val isCanceling = mutableStateOf(false)

    fun updateCanceling(canceling: Boolean) {
        isCanceling.value = canceling
    }

    /** Starts a recording into a new file: VoiceRecordAction's press step. */
    suspend fun start() = VoiceRecordAction(this, maxRecorded, mutableStateOf(true), isCanceling, mutableFloatStateOf(0f))()

    /** Stops the recording and gives its file's path, or null ([stopRecording]). */
    fun stop(): String? = stopRecording()

    /** Stops the recording and drops its file. */
    fun cancel() {
        if (!isRecording) return
        isRecording = false
        try {
            recorder.stop()
        } catch (_: Exception) {
        }
        outputFile?.delete()
        outputFile = null
    }

    /**
     * Returns null when not recording, when under one second, when stop fails, or when no output
     * file is set.
     */
    fun stopRecording(): String? {
        if (!isRecording) return null
        return try {
            // Cleared before stop() so the poller loop ends even if stop throws.
            isRecording = false
            recorder.stop()
            // Recordings under 1000 ms are discarded with a toast instead of returning a path.
            if (elapsedMs < 1000) {
                val toastMessage = context.getString(R.string.record_too_short)
                showInfoToast(toastMessage)
                null
            } else
                if (outputFile != null) {
                    outputFile!!.absolutePath
                } else {
                    null
                }
        } catch (e: Exception) {
            val toastMessage = context.getString(R.string.record_too_short)
            showInfoToast(toastMessage)
            null
        }
    }
}
