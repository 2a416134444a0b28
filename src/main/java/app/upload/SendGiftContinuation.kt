package app.upload

import com.dormeren.app.feat.gift.entity.SendingGiftRequest
import com.dormeren.app.feat.gift.entity.SendingGiftResult
import com.helper.base.network.HttpResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SendGiftContinuation(
    private val repository: ServiceHolder,
    private val request: SendingGiftRequest
) {
    /**
     * The same request object is sent on every invocation of this instance.
     */
    suspend operator fun invoke() = suspendCoroutineUninterceptedOrReturn<HttpResult<SendingGiftResult>> { ServiceHolder.getService(repository).buyGift(request, it) }
}
