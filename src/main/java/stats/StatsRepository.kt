package stats

import app.network.api.UserApiRepository
import app.order.api.OrderRepository

/** Statistics data, through the user and order services. */
class StatsRepository(
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val orderRepository: OrderRepository,
)
