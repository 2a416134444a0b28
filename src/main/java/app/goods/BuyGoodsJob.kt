package app.goods

import com.dormeren.app.feat.goods.entity.BuyGoodsRequest

/**
 * Job that executes the buy-goods API request.
 */
class BuyGoodsJob(
    private val owner: GoodsServiceHolder,
    private val buyRequest: BuyGoodsRequest
) {
    /**
     * First access to the service value creates it; later calls reuse it.
     */
    suspend operator fun invoke(): Any {
        val api = owner.service.value
        return api.buyGoods(buyRequest)
    }
}
