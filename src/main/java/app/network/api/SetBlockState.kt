/*
 * Sends a block or unblock request through holder.api.operateBlock. The JSON body carries block_id
 * and an action flag taken from the boolean: blocked = true sends 1 and false sends 0. The reply
 * is a RelationShipResult.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.RelationShipResult
import app.network.ApiRequests

class SetBlockState(
    private val holder: UserApiRepository,
    private val blockUserId: String,
    private val blocked: Boolean
) : suspend () -> HttpResult<RelationShipResult> {
    override suspend operator fun invoke(): HttpResult<RelationShipResult> = holder.api.operateBlock(
        ApiRequests.toJsonRequestBody(
            mapOf("block_id" to blockUserId, "action" to if (blocked) 1 else 0)
        )
    )
}
