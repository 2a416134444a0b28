/*
 * Starts or stops a voice recording depending on whether the button is pressed. A press configures
 * the shared MediaRecorder to record AAC from the microphone into a fresh temp file, starts it and
 * launches amplitude polling. A release stops a running recording and, unless cancelling, passes
 * its output and elapsed time to the callback.
 */
package app.chat3

import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.MutableFloatState
import app.recorder.AmplitudePoller
import app.recorder.AudioRecorder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import java.io.File

class VoiceRecordAction(
    private val recorderHolder: AudioRecorder,
    private val onRecordFinished: ChatVmCallback,
    private val isPressed: MutableState<Boolean>,
    private val willCancel: State<Boolean>,
    private val amplitude: MutableFloatState
) {
    suspend operator fun invoke() {
        timber.log.Timber.i("isPressed=${isPressed.value}, willCancel=${willCancel.value}")

        if (isPressed.value) {
            amplitude.floatValue = 0f
            // Start recording
            val r = recorderHolder.recorder
            // Returns the recorder to its initial state so it can be configured again after an
            // earlier take. Source, format and encoder must then be set in this order before
            // prepare.
            r.reset()
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            val file = File.createTempFile("RCD_", ".amr").apply { deleteOnExit() }
            recorderHolder.outputFile = file
            // The File overload of setOutputFile exists only from API 26, so older versions pass
            // the path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) r.setOutputFile(file)
            else r.setOutputFile(file.absolutePath)
            r.prepare()

            recorderHolder.elapsedMs = 0L
            r.start()
            recorderHolder.isRecording = true
            recorderHolder.coroutineScope.launch { AmplitudePoller(recorderHolder).poll(this) }
            timber.log.Timber.i("start record")
        } else {
            // A release with no recording running does nothing.
            if (recorderHolder.isRecording) {
                val output = recorderHolder.stopRecording()
                if (!willCancel.value) {
                    val elapsed = recorderHolder.elapsedMs
                    onRecordFinished(output, elapsed)
                }
            }
        }
    }
}
