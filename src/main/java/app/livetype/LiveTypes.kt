/*
 * Maps a numeric code to its live type object by comparing the code with each type's own code.
 */
package app.livetype

import app.live3.AudioLiveType
import app.live3.GroupSessionType
import app.live3.LiveTypeBase
import app.live3.NotSetType
import app.live3.OneOnOneType
import app.live3.RaceLiveType
import app.live3.RadioLiveType
import app.live3.VideoLiveType

/** The live type a broadcast's live_type code stands for; an unknown or missing code is NOT_SET. */
fun liveTypeOf(code: Int?): LiveTypeBase = when (code) {
    // Branches are tried top to bottom, so if two types shared a code the upper one would win.
    VideoLiveType.VIDEO_LIVE.code -> VideoLiveType.VIDEO_LIVE
    AudioLiveType.AUDIO_LIVE.code -> AudioLiveType.AUDIO_LIVE
    RaceLiveType.RACE_LIVE.code -> RaceLiveType.RACE_LIVE
    GroupSessionType.GROUP_SESSION.code -> GroupSessionType.GROUP_SESSION
    OneOnOneType.ONE_ON_ONE.code -> OneOnOneType.ONE_ON_ONE
    RadioLiveType.RADIO_LIVE.code -> RadioLiveType.RADIO_LIVE
    else -> NotSetType.NOT_SET
}
