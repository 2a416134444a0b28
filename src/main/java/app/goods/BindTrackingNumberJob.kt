package app.goods

import com.dormeren.app.feat.goods.entity.BindTrackingNumber

/**
 * Binds a tracking number.
 */
class BindTrackingNumberJob(
    private val owner: GoodsServiceHolder,
    private val trackingNumber: BindTrackingNumber
) {
    /**
     * The tracking-number entity is passed unchanged as the request argument.
     */
    suspend operator fun invoke(): Any {
        val api = owner.service.value
        return api.bindTrackingNumber(trackingNumber)
    }
}
