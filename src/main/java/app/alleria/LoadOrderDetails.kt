/*
 * Fetches order details for an existing order, or first creates a partner and then fetches the
 * details of the order it returns, and publishes the result into Compose state. The view model
 * calls suspend, so this must run in a coroutine. On every path that reaches a request, isLoading
 * ends false.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent

// LoadOrderDetails: Load order details or create partner
suspend fun LoadOrderDetails(
    orderId: String,
    createPartnerViewModel: AlleriaViewModel,
    partnerName: String,
    alleriaCategory: MutableMap<String, List<AlleriaReportContent>>,
    orderDetailState: MutableState<AlleriaOrderDetails?>,
    isLoading: MutableState<Boolean>
) {
    // A non-empty orderId wins over partnerName. When both are empty it returns at once, leaving
    // isLoading and orderDetailState untouched.
    val createResult = when {
        orderId.isNotEmpty() -> {
            val pr = AlleriaOrderDetailRequest(orderId = orderId)
            createPartnerViewModel.getOrderDetails(pr)
        }
        partnerName.isNotEmpty() -> {
            val request = CreatePartnerRequest(1, name = partnerName)
            // A null partner response or a missing orderId ends loading and returns without
            // writing orderDetailState.
            val createResult2 = createPartnerViewModel.createPartner(request) ?: run {
                isLoading.value = false
                return
            }
            val orderId2 = createResult2.orderId ?: run {
                isLoading.value = false
                return
            }
            val pr = AlleriaOrderDetailRequest(orderId = orderId2)
            createPartnerViewModel.getOrderDetails(pr)
        }
        else -> return
    }

    createResult?.let {
        // Only the first category's name is used as the key, and that key receives the whole
        // content list; other map entries stay as they were.
        if (it.alleriaCategoryList.isNotEmpty()) {
            alleriaCategory[it.alleriaCategoryList.first().name] = it.content
        }
    }
    // Set even when loading failed, clearing any previous details
    orderDetailState.value = createResult

    isLoading.value = false
}
