/*
 * Sends a LiveBroadcastRequest unchanged to submitCommand on the API reached via
 * ApiHolder.api(service).
 */
package app.live.network

import app.live.room.LiveBroadcastRequest

class SubmitCommand(
    private val service: ApiHolder,
    private val command: LiveBroadcastRequest,
) {
    suspend fun execute() = ApiHolder.api(service).submitCommand(command)
}
