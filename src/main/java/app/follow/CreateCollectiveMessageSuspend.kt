/*
 * Sends a collective-message request through the view model's api, cast to FollowApi, using
 * pushImMessage.
 */
package app.follow

import com.dormeren.app.ui.message.newMessage.entity.CreateCollectiveMessageRequest
import com.helper.base.network.HttpResult

suspend fun FollowViewModel.createCollectiveMessageSuspend(
    request: CreateCollectiveMessageRequest
): HttpResult<*> =
    (api.value as FollowApi).pushImMessage(request)
