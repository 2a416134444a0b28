/*
 * Holds paged earnings state for a Compose screen and fills it from one suspend fetch.
 * fetchEarnings runs the request on the IO dispatcher, then updates pages, the sinceId cursor and
 * the hasMore, isLoading and isRefreshing flags. A null or empty cursor replaces the list, and any
 * other cursor appends to it.
 */
package earnings

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing3.EarningRequestJob
import app.billing3.RechargeServiceHolder
import app.dispatch.showInfoToast

class EarningsViewModel(
    private val earningsRepository: RechargeServiceHolder,
) : BaseViewModel() {

    val pages = mutableStateListOf<Any>()

    val sinceId = mutableStateOf<String?>(null)

    val isLoading = mutableStateOf(true)

    val isRefreshing = mutableStateOf(false)

    val hasMore = mutableStateOf(false)


    /**
     * 加载收益列表；sinceIdParam 为空时清空已有数据，从第一页开始
     */
    suspend fun fetchEarnings(sinceIdParam: String?) {
        val response = withContext(Dispatchers.IO) {
            earningsRepository.execute(EarningRequestJob(earningsRepository, sinceIdParam))
        }
        response.apply {
            if (shouldToastError()) {
                message?.showInfoToast()
            }
            // The list is cleared only after the response arrives, so old items stay visible while
            // a refresh is in flight.
            if ((sinceIdParam.isNullOrEmpty()) && pages.isNotEmpty()) {
                pages.clear()
            }
            data?.list?.let {
                if (it.isNotEmpty()) {
                    pages.addAll(it)
                }
            }
            sinceId.value = data?.sinceId
            // A missing or empty cursor from the response ends paging.
            hasMore.value = !data?.sinceId.isNullOrEmpty()
            if (isLoading.value) {
                isLoading.value = false
            }
            if (isRefreshing.value) {
                isRefreshing.value = false
            }
        }
    }
}
