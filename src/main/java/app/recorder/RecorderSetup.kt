/*
 * Builds one MediaRecorder per composition, capped at sixty seconds, and wraps it in an
 * AudioRecorder with the composition's coroutine scope and context. The recorder is released when
 * the composable leaves the composition. A separate helper copies a platform EncoderProfiles into
 * the immutable proxy form.
 */
package app.recorder

import android.media.EncoderProfiles
import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.chat3.ChatVmCallback
import androidx.camera.core.impl.EncoderProfilesProxy.AudioProfileProxy
import androidx.camera.core.impl.EncoderProfilesProxy.ImmutableEncoderProfilesProxy
import androidx.camera.core.impl.EncoderProfilesProxy.VideoProfileProxy

@Composable
fun rememberAudioRecorder(maxRecorded: ChatVmCallback): AudioRecorder {
    val context = LocalContext.current
    val recorder = remember {
        // The Context constructor is available only from API 31, so older devices use the
        // no-argument one; both get the 60,000 ms cap.
        if (Build.VERSION.SDK_INT >= 31) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }.apply { setMaxDuration(60_000) }
    }
    val coroutineScope = rememberCoroutineScope()
    val audioRecorder =
        remember {
            // remember has no keys, so the first maxRecorded callback and context are kept for the
            // whole life of the composition.
            AudioRecorder(recorder, maxRecorded, coroutineScope, context)
        }
    DisposableEffect(Unit) {
        // Keyed on Unit, this effect is set up once and releases the recorder only when the
        // composable leaves the composition.
        onDispose { recorder.release() }
    }
    return audioRecorder
}

/**
 * Copies encoder profile fields into an ImmutableEncoderProfilesProxy; both audio and video lists keep their order.
 */
fun buildProfiles(item: EncoderProfiles): ImmutableEncoderProfilesProxy {
    // The last three video arguments are fixed values rather than copied from the source profile.
    return ImmutableEncoderProfilesProxy.create(
        item.defaultDurationSeconds,
        item.recommendedFileFormat,
        item.audioProfiles.map { audio ->
            AudioProfileProxy.create(
                audio.codec,
                audio.mediaType,
                audio.bitrate,
                audio.sampleRate,
                audio.channels,
                audio.profile
            )
        },
        item.videoProfiles.map { video ->
            VideoProfileProxy.create(
                video.codec,
                video.mediaType,
                video.bitrate,
                video.frameRate,
                video.width,
                video.height,
                video.profile,
                8,
                0,
                0
            )
        })
}
