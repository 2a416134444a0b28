/*
 * When invoked, posts a one-field JSON body keyed "keyword" to search/suggest through the
 * repository's SearchApi.
 */
package search

import app.network.ApiRequests
import app.search.viewmodel.KeywordHistory
import com.helper.base.network.HttpResult

/** The suggestion request for [keyword] (SearchKeywordCall). */
class SearchKeywordBlock(private val owner: SearchRepository, private val keyword: String) : suspend () -> HttpResult<List<KeywordHistory>> {
    override suspend fun invoke() = owner.api.suggest(ApiRequests.toJsonRequestBody(mapOf("keyword" to keyword)))
}
