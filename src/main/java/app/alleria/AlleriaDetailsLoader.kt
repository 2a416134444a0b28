/*
 * Loads the content list for the selected category of the current order, and uses a shared map
 * keyed by category name as its cache. It runs as a suspend block with a coroutine scope. It reads
 * the category and order details from Compose state, then either serves the cached list or fetches
 * it through the view model. A fetched result is stored in both the cache and the content state,
 * and the loading flag is raised for the length of the fetch.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import kotlinx.coroutines.CoroutineScope

class AlleriaDetailsLoader(
    private val cache: MutableMap<String, List<Any>>,
    private val alleriaVM: AlleriaViewModel,
    private val categoryState: MutableState<AlleriaCategory?>,
    private val detailsState: MutableState<AlleriaOrderDetails?>,
    private val contentState: MutableState<List<Any?>?>,
    private val loadingState: MutableState<Boolean?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each of these four lookups ends the call silently when its value is null, so no state
        // changes until a category with a name and an order with an id both exist.
        val category: AlleriaCategory = categoryState.value ?: return
        val name: String = category.name ?: return
        val details: AlleriaOrderDetails = detailsState.value ?: return
        val orderId: String = details.orderId ?: return
        // Categories already loaded with content are served from the cache.
        if (!cache.containsKey(name) || cache[name] == null || cache[name]!!.isEmpty()) {
            loadingState.value = true
            val request: AlleriaOrderDetailRequest = AlleriaOrderDetailRequest(orderId, name)
            // This suspends until the view model returns, and it may return null.
            val categoryDetail: AlleriaOrderDetails? = alleriaVM.fetchOrderDetails(request)
            val data: List<Any> = categoryDetail?.content ?: emptyList()
            // A null result is cached as an empty list, and an empty entry counts as a miss, so
            // the next call fetches this category again.
            cache[name] = data
            // Content becomes null, not empty, when the fetch returned nothing.
            contentState.value = categoryDetail?.content
            loadingState.value = false
        } else {
            contentState.value = cache[name]
        }
    }
}
