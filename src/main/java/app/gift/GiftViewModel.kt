/*
 * Loads the stored gift list into LiveData when the view model is created, and sends a gift
 * through the service holder. On success, sendGift reports analytics and updates the session's
 * stars and credits; on failure it may show a toast. sendGift suspends, so it must be called from
 * a coroutine, and it sets loading on before the request and off after handling it.
 */
package app.gift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dormeren.app.App
import com.dormeren.app.feat.db.GiftDataBase
import com.dormeren.app.feat.gift.entity.GiftInfo
import com.dormeren.app.feat.gift.entity.SendingGiftRequest
import com.dormeren.app.feat.gift.entity.SendingGiftResult
import com.helper.base.network.HttpResult

import app.analytics2.Analytics
import app.dispatch.showInfoToast
import app.profile.ui.UserSession
import app.upload.SendGiftContinuation
import app.upload.ServiceHolder

import app.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftViewModel(private val sysRepository: ServiceHolder) : BaseViewModel() {
    val gifts = MutableLiveData<List<GiftInfo>>()


    init {
        if (gifts.value.isNullOrEmpty())
            // The database read runs on the IO dispatcher, and postValue hands the list to
            // observers on the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                gifts.postValue(GiftDataBase.getGifts(App.ctx()).giftDao.getList())
            }
    }

    suspend fun sendGift(
        gift: GiftInfo, senderChannelGuid: String?, receiverGuid: String?,
        amount: Int,
    ): HttpResult<*> {
        setLoading(true)

        // The request is built and executed off the main thread, and its result is returned to the
        // caller's context.
        val httpResult = withContext(Dispatchers.IO) {
            // the receiver, if any, is sent as a one-element array
            val request = SendingGiftRequest(
                gift.guid,
                senderChannelGuid,
                receiverGuid?.let { arrayOf(it) },
                amount,
            )
            return@withContext sysRepository.executeForHttpResult(SendGiftContinuation(sysRepository, request)::invoke)
        }
        if (httpResult.resultOk()) {
            (httpResult.data as SendingGiftResult?)?.let { giftResult ->

                val map = mapOf(
                    "channel_id" to (senderChannelGuid ?: ""),
                    "gift_id" to gift.guid,
                    "value" to gift.gold
                )

                Analytics.trackEvent("send_gift", map, true, true, true)
                Analytics.trackEvent("pur_live", map, true, true)
                Analytics.trackEvent("live_gift", null, true, true, true)


                UserSession.setStars(giftResult.starsNum)
                giftResult.myCredits?.let { UserSession.setCredits(it.toDouble()) }
            }
        } else {
            // Code 501 is never toasted, even when shouldToastError is true.
            if (httpResult.shouldToastError() && httpResult.code != 501) {
                httpResult.message?.let { showToast(it) }
            }
        }
        setLoading(false)

        return httpResult
    }
}
