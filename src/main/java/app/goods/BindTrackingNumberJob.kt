/*
 * Sends a tracking-number entity to the goods API as one deferred suspend call, usable wherever a
 * suspend () -> HttpResult is expected.
 */
package app.goods

import com.dormeren.app.feat.goods.entity.BindTrackingNumber
import com.dormeren.app.feat.goods.entity.BindTrackingNumberResult
import com.helper.base.network.HttpResult

/**
 * Binds a tracking number.
 */
class BindTrackingNumberJob(
    private val owner: GoodsServiceHolder,
    private val trackingNumber: BindTrackingNumber
) : suspend () -> HttpResult<BindTrackingNumberResult> {
    override suspend operator fun invoke(): HttpResult<BindTrackingNumberResult> {
        val api = owner.service.value
        // The entity is passed as is, with no conversion to a JSON body like the billing jobs do.
        return api.bindTrackingNumber(trackingNumber)
    }
}
