package app.network.api

import app.network.ApiRequests

/**
 * Sends block_id with action 1 to block or 0 to unblock.
 */
class SetBlockState(
    private val holder: UserApiRepository,
    private val blockUserId: String,
    private val blocked: Boolean
) {
    suspend operator fun invoke() = holder.api.operateBlock(
        ApiRequests.toJsonRequestBody(
            mapOf("block_id" to blockUserId, "action" to if (blocked) 1 else 0)
        )
    )
}
