package exchange

import app.base.BaseViewModel
import app.goods.GoodsServiceHolder
import app.order.api.OrderRepository
import app.state.ExchangeMallHolder

/** Exchange record screen's view model, on the mall, goods and order services. */
class ExchangeRecordViewModel(
    @JvmField val exchangeMallHolder: ExchangeMallHolder,
    @JvmField val goodsServiceHolder: GoodsServiceHolder,
    @JvmField val orderRepository: OrderRepository,
) : BaseViewModel()
