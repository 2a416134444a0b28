/*
 * Invoking it passes the SendingGiftRequest kept from construction to buyGift, on the service that
 * ServiceHolder.getService returns rather than on apiClient.
 */
package app.upload

import com.dormeren.app.feat.gift.entity.SendingGiftRequest

class SendGiftContinuation(
    private val repository: ServiceHolder,
    private val request: SendingGiftRequest
) {
    suspend operator fun invoke() = ServiceHolder.getService(repository).buyGift(request)
}
