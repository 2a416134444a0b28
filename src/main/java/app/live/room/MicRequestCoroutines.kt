/*
 * Each class captures one mic request's arguments and sends the request when invoked, so the view
 * model can launch it as a suspend lambda.
 */
package app.live.room

import app.chat.request.micRequest
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import com.helper.base.network.HttpResult

// The room's mic requests as LiveRoomViewModel launches them (type 1 asks for a mic, 2 leaves it).

/** Leaves the mic of a video room. */
class RefreshVideoCoroutine(private val viewModel: LiveRoomViewModel, private val channelId: String) : suspend () -> HttpResult<*> {
    /**
     * Goes through broadcastRepository with type 2 and no operated user.
     */
    override suspend fun invoke() = viewModel.broadcastRepository.sendMicRequest(OpUserMicRequest(channelId, 2))
}

/** Asks the host of an audio room for a co-host seat ([opUser] null: for this user). */
class RefreshAudioCoroutine(
    private val viewModel: LiveRoomViewModel,
    private val channelId: String,
    private val opUser: String?,
) : suspend () -> HttpResult<*> {
    /**
     * Uses audioLiveRepository instead, with type 1, and passes opUser on as given, null included.
     */
    override suspend fun invoke() = viewModel.audioLiveRepository.micRequest(OpUserMicRequest(channelId, 1, opUser))
}

/** The host answers a user's mic request in the channel ([channelId]); [type] 2 accepts it. */
class RequestUserActionCoroutine(
    private val viewModel: LiveRoomViewModel,
    private val channelId: String,
    private val type: Int,
    private val guid: String,
) : suspend () -> HttpResult<*> {
    /**
     * Passes all four arguments straight to micTypeAction.
     */
    override suspend fun invoke() = micTypeAction(viewModel, channelId, type, guid)
}
