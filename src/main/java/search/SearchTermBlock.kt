/*
 * When invoked, posts a one-field JSON body keyed "keyword" to search/all through the repository's
 * SearchApi.
 */
package search

import app.network.ApiRequests
import com.dormeren.app.ui.search.SearchResult
import com.helper.base.network.HttpResult

/** The results request for [keyword] (SearchTermCall). */
class SearchTermBlock(private val owner: SearchRepository, private val keyword: String) : suspend () -> HttpResult<SearchResult> {
    override suspend fun invoke() = owner.api.searchAll(ApiRequests.toJsonRequestBody(mapOf("keyword" to keyword)))
}
