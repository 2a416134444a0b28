package app.follow

import com.dormeren.app.ui.message.newMessage.entity.CreateCollectiveMessageRequest

/**
 * Sends the request through pushImMessage and returns the wrapped result unchanged.
 */
suspend fun FollowViewModel.createCollectiveMessageSuspend(
    request: CreateCollectiveMessageRequest
): Resource<LargestCodesResponse<CreateCollectiveMessageResponse>> =
    api.value.pushImMessage(request)
