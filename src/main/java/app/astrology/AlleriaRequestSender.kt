/*
 * A suspend function object that fixes the request at construction, so the call can be handed on
 * and run later; every invoke posts it anew.
 */
package app.astrology

import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.helper.base.network.HttpResult

/** Asks for the reading of an order, for the request's category (none: the first). */
class AlleriaRequestSender(
    private val holder: AlleriaServiceHolder,
    private val req: AlleriaOrderDetailRequest
) : suspend () -> HttpResult<AlleriaResult> {

    override suspend fun invoke() = holder.getApi().getOrderResult(req)

}
