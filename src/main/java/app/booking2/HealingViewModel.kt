/*
 * Holds the booking and product-loading logic behind the healing screens. bookSession places an
 * order through the order repository. Only when the order succeeds does it fire several analytics
 * events and then call OrderCompleteHandler on the main thread. loadHealingProducts fetches a
 * product configuration on the IO dispatcher via HealingProductFetch. It then replaces
 * enabledProducts with the enabled product types, so observers of that list see the latest load.
 */
package app.booking2

import app.analytics2.Analytics
import app.analytics2.AdjustTracker
import app.base.BaseViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatch.showInfoToast
import app.healer.network.HealerRepository
import app.order.api.AddOrderCoroutine
import app.order.api.OrderRepository
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.order.entity.AddOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class HealingViewModel(val healingRepository: HealerRepository, val orderRepository: OrderRepository): BaseViewModel() {

    /**
     * Observable list refilled by loadHealingProducts; it is cleared on every load, failed ones
     * included.
     */
    val enabledProducts = SnapshotStateList<ProductType>()

    suspend fun bookSession(request: AddOrderRequest,addedSessionItem:ServicePriceItem?): Boolean {
        showLoading(true)

        val addOrderCoroutine = AddOrderCoroutine(orderRepository,request)
        val addOrderResponse = orderRepository.addOrder(addOrderCoroutine)
        // On failure the error is shown and no analytics event or completion handling runs.
        if (!addOrderResponse.resultOk()) {
            showError(addOrderResponse.message)
            return false
        }
        //book_one_on_one
        var eventInfo = mapOf(Pair("type",request.bookType), Pair("start_time", request.scheduleTime))
        // With a session item, duration is multiplied by 60 and sent with the price, e.g. duration
        // 30 gives 1800.
        if (addedSessionItem != null) {
            eventInfo =
                eventInfo + mapOf(
                    Pair("duration", addedSessionItem.duration * 60),
                    Pair("price", addedSessionItem.price)
                )
        }
        Analytics.dispatchEvent("book_one_on_one",eventInfo,true)

        //fs_pur_class
        eventInfo = mapOf(Pair("type",request.bookType), Pair("value", addedSessionItem?.price?:-1))
        Analytics.trackEvent("pur_class", eventInfo, logFirebase = true, prefixFirebaseName = true)
        //pur_class
        AdjustTracker.sendAdjustEvent("pur_class",eventInfo,null)

        // This event fires only for bookings whose eventFrom is exactly "live".
        if (request.eventFrom == "live") {
            eventInfo = mapOf(
                Pair("type",request.bookType),
                Pair("start_time", request.scheduleTime),
                Pair("value", addedSessionItem?.price?:-1)
            )
            if (addedSessionItem != null) {
                eventInfo =
                    eventInfo + mapOf(
                        Pair("duration", addedSessionItem.duration * 60),
                        Pair("price", addedSessionItem.price)
                    )
            }
            Analytics.dispatchEvent("live_reserve_success",eventInfo,true,true,true)
        }

        eventInfo = mapOf(Pair("type",request.bookType), Pair("start_time", request.scheduleTime),
            Pair("value", addedSessionItem?.price?:-1))
        if (addedSessionItem != null) {
            eventInfo =
                eventInfo + mapOf(
                    Pair("duration", addedSessionItem.duration * 60),
                    Pair("price", addedSessionItem.price)
                )
        }
        Analytics.dispatchEvent("class_buy",eventInfo,true,true,true)
        showLoading(false)
        // OrderCompleteHandler reads the top activity and gets a view model from it, so it runs on
        // the main dispatcher.
        withContext(Dispatchers.Main) {
            OrderCompleteHandler(addOrderResponse)
        }
        return true
    }

    suspend fun loadHealingProducts(productId:String):Boolean {
        val result = run {
            withContext(Dispatchers.IO) {
                HealingProductFetch(this@HealingViewModel,productId)
            }
        }
        // The toast depends only on shouldToastError; the list below is cleared whatever the
        // result.
        if(result.shouldToastError()) {
            result.message?.let { showInfoToast(it)}
        }

        if(!enabledProducts.isEmpty())
            enabledProducts.clear()

        // A null body or null enabledProducts leaves the list empty; the return value reflects
        // resultOk, not whether any products were added.
        result.data?.let {
            it.enabledProducts?.let { enabledProducts.addAll(it)}
        }
        return result.resultOk()
    }

}
