/*
 * Applies a video mute request in the same way as the audio variant: moderatorOp for another user,
 * or a local flag flip plus setMuteStatus for the signed-in user. Loading is then cleared on
 * success, or the result message is toasted.
 */
package app.live.room

import app.analytics2.Analytics
import app.feed.kind.FeedKind
import app.live3.CloseVideoEvent
import app.profile.ui.UserSession
import com.dormeren.app.ui.live.entity.SlotsHost

suspend fun muteVideoAction(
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
        viewModel.getRoomModel()?.myself?.updateMuteVideo(!hostComponent.muteVideo)
        viewModel.broadcastRepository.setMuteStatus(channelId, request.value)
    }
    val isClose = request == CloseVideoEvent.CLOSE_VIDEO
    // Every outcome is logged whatever the target, with is_open true unless the request is
    // CLOSE_VIDEO.
    Analytics.dispatchEvent(
        "open_video_inlive",
        mapOf("channel_id" to channelId, "is_open" to !isClose, "success" to result.resultOk()),
        true
    )
    if (result.resultOk()) {
        viewModel.setLoading(false)
    } else {
        viewModel.showToast(result.message)
    }
}
