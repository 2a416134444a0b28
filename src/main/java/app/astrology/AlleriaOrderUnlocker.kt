/*
 * A suspend function object that unlocks one order with the request fixed at construction; each
 * invoke sends that request again.
 */
package app.astrology

import com.dormeren.app.ui.alleria.entity.UnlockAlleriaOrderResponse
import com.dormeren.app.ui.predictions.entity.UnlockAlleriaOrderRequest
import com.helper.base.network.HttpResult

/** Unlocks an order's reading; the answer carries the free readings left. */
class AlleriaOrderUnlocker(
    private val holder: AlleriaServiceHolder,
    private val req: UnlockAlleriaOrderRequest
) : suspend () -> HttpResult<UnlockAlleriaOrderResponse> {

    override suspend fun invoke() = holder.getApi().unlockOrder(req)

}
