/*
 * Invoking this sends kickAudience an OpAudienceRequest built from uid, channelId and the fixed op
 * "kick".
 */
package app.live.network

import com.dormeren.app.ui.live.entity.OpAudienceRequest

class KickAudienceContinuation(private val repository: LiveRoomRepository, private val channelId: String, private val uid: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.kickAudience(OpAudienceRequest(uid, channelId, "kick"))
}
