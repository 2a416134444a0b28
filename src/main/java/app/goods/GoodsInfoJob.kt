package app.goods

import com.dormeren.app.feat.goods.entity.GoodsInfoRequest

/**
 * Job that executes the goods-info details API request.
 */
class GoodsInfoJob(
    private val owner: GoodsServiceHolder,
    private val goodsInfoRequest: GoodsInfoRequest
) {
    /**
     * The request entity is forwarded as is; no fields are validated here.
     */
    suspend operator fun invoke(): Any {
        val api = owner.service.value
        return api.getGoodsDetails(goodsInfoRequest)
    }
}
