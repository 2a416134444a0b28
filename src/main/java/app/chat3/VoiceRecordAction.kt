package app.chat3

import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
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
    private val amplitude: ParcelableSnapshotMutableFloatState
) {
    suspend operator fun invoke() {
        timber.log.Timber.i("isPressed=${isPressed.value}, willCancel=${willCancel.value}")

        if (isPressed.value) {
            amplitude.j(0f)
            // Start recording
            val r = recorderHolder.recorder
            // reset() returns a reused recorder to its initial state so source, format and encoder
            // can be set again; they must be set in this order before prepare().
            r.reset()
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            val file = File.createTempFile("RCD_", ".amr").apply { deleteOnExit() }
            recorderHolder.outputFile = file
            // From API 26 (O) setOutputFile accepts a File; older versions only take a path
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) r.setOutputFile(file)
            else r.setOutputFile(file.absolutePath)
            r.prepare()

            recorderHolder.elapsedMs.j(0L)
            r.start()
            recorderHolder.recording.value = true
            // The poller is launched only after start(), since amplitude can only be read from a
            // started recorder.
            recorderHolder.coroutineScope.launch(block = AmplitudePoller(recorderHolder))
            timber.log.Timber.i("start record")
        } else {
            if (recorderHolder.isRecording()) {
                val output = recorderHolder.stopRecording()
                // A cancelled gesture still stops the recorder, but the result is dropped and no
                // callback fires.
                if (!willCancel.value) {
                    val elapsed = recorderHolder.elapsedMs.i()
                    onRecordFinished(output, elapsed)
                }
            }
        }
    }
}
