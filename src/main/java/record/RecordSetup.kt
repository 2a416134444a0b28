/*
 * Wraps the app recorder so callers deal only with a path.
 */
package record

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import app.recorder.AudioRecorder

/**
 * The chat screen's recorder: `app.recorder.rememberAudioRecorder`, whose callback (a recording stopped at the
 * one-minute limit) gets the file's path and length; this hands [onRecorded] the path alone.
 */
@Composable
fun rememberAudioRecorder(onRecorded: (String) -> Unit): AudioRecorder {
    // rememberUpdatedState keeps the latest onRecorded, so a recording that ends after a
    // recomposition reaches the current callback rather than the first one captured. A null path
    // calls nothing.
    val latest = rememberUpdatedState(onRecorded)
    return app.recorder.rememberAudioRecorder { path, _ -> path?.let { latest.value(it) } }
}
