/*
 * Passes the caller's OpUserMicRequest straight to userMic with no JSON map; sendMicRequest casts
 * the result to HttpResult.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.OpUserMicRequest

class UserMicContinuation(private val repository: LiveRoomRepository, private val req: OpUserMicRequest) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.userMic(req)
}
