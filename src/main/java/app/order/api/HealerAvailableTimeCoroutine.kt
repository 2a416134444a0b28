/*
 * Asks for a healer's available times by passing the stored request object unchanged to the
 * repository's API service on each invoke.
 */
package app.order.api

import com.dormeren.app.ui.order.entity.HealerAvailableTimeRequest

class HealerAvailableTimeCoroutine(
    val orderRepository: OrderRepository,
    val healerAvailabilityRequest: HealerAvailableTimeRequest
) {
    suspend operator fun invoke() = orderRepository.requireApiService().healerAvailableTime(healerAvailabilityRequest)
}
