/*
 * Posts a successful search response into view model LiveData chosen by kind: 0 fills
 * searchResults, any other value fills historyResults; value is set directly, so invoke must run
 * on the main thread.
 */
package app.search.viewmodel

import app.network.SuccessResult
import app.base.Resource

// 搜索结果处理工具
class SearchResultHandler(
    private val viewModel: SearchViewModel,
    private val kind: Int
) : (SuccessResult) -> Unit {
    override fun invoke(result: SuccessResult) {
        when (kind) {
            0 -> {
                // Null or empty data becomes an empty list, so kind 0 never posts null.
                val data = result.data as Collection<*>?
                viewModel.searchResults.value = Resource(if (data != null && !data.isEmpty()) result.data as List<SearchResultItem> else emptyList<SearchResultItem>(), 1)
            }
            else -> {
                // Null data is posted unchanged here.
                viewModel.historyResults.value = Resource(result.data as List<KeywordHistory>?, 1)
            }
        }
    }
}
