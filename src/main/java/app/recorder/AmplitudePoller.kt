/*
 * Ticks every 100 ms while both the scope and the recording are active, advancing elapsed time,
 * sampling amplitude and ending the recording at one minute.
 */
package app.recorder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AmplitudePoller(private val recorderHolder: AudioRecorder) {
    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive && recorderHolder.isRecording) {
            delay(100)
            // Elapsed time counts ticks rather than wall-clock time, since each pass adds exactly
            // 100.
            recorderHolder.elapsedMs += 100
            try {
                // Integer division scales the raw reading down, for example 3000 / 600 = 5; a
                // failed read keeps the previous amplitude.
                recorderHolder.amplitude =
                    recorderHolder.recorder.maxAmplitude / 600
            } catch (_: Exception) {
            }
            // Stop automatically once the one-minute limit is reached
            if (recorderHolder.elapsedMs >= 60000) {
                // stopRecording clears isRecording, so the loop exits after this pass.
                val path = recorderHolder.stopRecording()
                recorderHolder.maxRecorded.invoke(path, 60000L)
            }
        }
    }

}
