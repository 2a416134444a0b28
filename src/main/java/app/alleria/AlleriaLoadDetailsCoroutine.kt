/*
 * Loads one order's details into shared Compose state. It raises isLoading and fetches through
 * vm.getOrderDetails. It stores the report content under the first category's name in contentMap,
 * then publishes the response to details and lowers isLoading.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent

class AlleriaLoadDetailsCoroutine(private val vm: AlleriaViewModel, private val orderId: String,
        private val isLoading: MutableState<Boolean>,
        private val contentMap: MutableMap<String, List<AlleriaReportContent>>,
        private val details: MutableState<AlleriaOrderDetails?>,) {

    suspend operator fun invoke() {
        isLoading.value = true

        val request = AlleriaOrderDetailRequest(orderId = orderId)

        val response = vm.getOrderDetails(request)

        if (response != null) {
            // Content is keyed only by the first category, so other categories get no entry. With
            // an empty category list or a null response, contentMap is left as it was.
            if (response.alleriaCategoryList.isNotEmpty()) {
                contentMap[response.alleriaCategoryList.first().name] = response.content
            }
        }

        // This runs even when the response is null, so a failed load clears any details shown
        // before.
        details.value = response
        isLoading.value = false
    }
}
