package app.recorder

import android.content.Context
import android.media.MediaRecorder
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.chat3.ChatVmCallback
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
