/*
 * Sends a LiveBroadcastRequest unchanged to submitAction on the API reached via
 * ApiHolder.api(service).
 */
package app.live.network

import app.live.room.LiveBroadcastRequest

class SubmitAction(
    private val service: ApiHolder,
    private val command: LiveBroadcastRequest,
) {
    suspend fun execute() = ApiHolder.api(service).submitAction(command)
}
