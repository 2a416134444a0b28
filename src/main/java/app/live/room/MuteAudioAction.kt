/*
 * Applies an audio mute request, sending it to another user through a moderator operation or to
 * the signed-in user through a mute status call. It then logs analytics and settles loading:
 * success clears it, and failure toasts the result message.
 */
package app.live.room

import app.analytics2.Analytics
import app.feed.kind.FeedKind
import app.live3.CloseVideoEvent
import app.profile.ui.UserSession
import com.dormeren.app.ui.live.entity.SlotsHost

suspend fun muteAudioAction(
    viewModel: LiveRoomViewModel,
    targetId: String,
    hostComponent: SlotsHost,
    channelId: String,
    request: FeedKind,
) {
    viewModel.setLoading()
    val result = if (targetId != UserSession.userGuid) {
        viewModel.broadcastRepository.moderatorOp(channelId, targetId, request.value)
    } else {
        // The local flag is flipped from the host's current value before the server call, whatever
        // the request value or the result.
        viewModel.getRoomModel()?.myself?.updateMuteAudio(!hostComponent.muteAudio)
        viewModel.broadcastRepository.setMuteStatus(channelId, request.value)
    }
    val isClose = request == CloseVideoEvent.CLOSE_VIDEO
    val success = result.resultOk()
    // Changes to another user are logged only for CLOSE_VIDEO, while the signed-in user's own
    // changes are always logged.
    if (targetId != UserSession.userGuid) {
        if (isClose) {
            Analytics.dispatchEvent(
                "host_close_audio",
                mapOf("channel_id" to channelId, "target_id" to targetId, "success" to success),
                true
            )
        }
    } else {
        Analytics.dispatchEvent(
            "open_audio_inlive",
            mapOf("channel_id" to channelId, "is_open" to !isClose, "success" to success),
            true
        )
    }
    if (result.resultOk()) {
        viewModel.setLoading(false)
    } else {
        viewModel.showToast(result.message)
    }
}
