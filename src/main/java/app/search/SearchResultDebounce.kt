/*
 * Suspends while collecting keywordFlow, passing a keyword to the view-update collector only once
 * 500 ms go by with no newer one.
 */
package app.search

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.search.SearchResultFragment
import kotlinx.coroutines.flow.debounce

internal suspend fun SearchResultFragment.runSearchResultDebounce(): Unit {
    keywordFlow.debounce(500L).collect(ViewUpdateCollector(this, 7))
}
