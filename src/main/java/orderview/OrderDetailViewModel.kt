package orderview

import app.base.BaseViewModel
import app.number.PayMethodRepository
import app.order.api.OrderRepository

/** Order detail screen's view model, on the order and pay method services. */
class OrderDetailViewModel(
    @JvmField val orderRepository: OrderRepository,
    @JvmField val payMethodRepository: PayMethodRepository,
) : BaseViewModel()
