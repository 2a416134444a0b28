package app.search.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ui.compose2.ComposeHelpers
import app.base.BaseViewModel
import app.base.Resource
import app.network.ApiRequests
import com.dormeren.app.ui.search.SearchResult
import search.HistoryProvider
import search.SearchRepository

class SearchViewModel(
    val searchRepository: SearchRepository
) : BaseViewModel() {
    val searchResults = MutableLiveData<Resource<List<SearchResultItem>>>()
    /** The results screen's users and posts for the searched keyword (ObserverDispatcher kind 12). */
    val resultData = MutableLiveData<Resource<SearchResult>>()
    /**
     * The history is built from HistoryProvider only when it is first read.
     */
    val historyLazy = ComposeHelpers.createUnsafeLazy(HistoryProvider(2))
    val historyResults = MutableLiveData<Resource<List<KeywordHistory>>>()
    var query: String = ""

    /**
     * Reading this property triggers the lazy load; the value is cast without a check.
     */
    val history: List<KeywordHistory>
        get() = historyLazy.value as List<KeywordHistory>

    /** The saved search keywords, newest first as the history keeps them; the screen removes deleted ones from it. */
    val keywordHistory: MutableList<KeywordHistory> get() = history as MutableList<KeywordHistory>

    fun keywordHistory(): MutableList<KeywordHistory> = keywordHistory

    /** The history list as last posted for the screen. */
    val historyData get() = historyResults

    /** Keyword suggestions for [keyword] (search/suggest): the search screen lists them (SearchResultHandler kind 1). */
    fun searchSuggestions(keyword: String) =
        load({ ApiRequests.toApiResult(SearchKeywordCall(this, keyword)()) }, SearchResultHandler(this, 1))

    /** The users and posts that match [keyword] (search/all), for the results screen (resultData). */
    fun searchResult(keyword: String) =
        load({ ApiRequests.toApiResult(SearchTermCall(this, keyword)()) }) { resultData.value = Resource(it.data as SearchResult?) }
}
