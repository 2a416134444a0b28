/*
 * Passes each submitted keyword straight into the fragment's keywordFlow and does no searching
 * itself; the fragment's collector decides when a search runs.
 */
package app.profile.ui

import com.dormeren.app.ui.search.SearchResultFragment

/**
 * The results screen's search bar listener: a submitted keyword becomes the fragment's keyword,
 * whose debounced collector (runSearchResultDebounce) runs the search. [kind] is 25, the only kind
 * callers create.
 */
class SearchResultListener(private val fragment: SearchResultFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(keyword: String) {
        fragment.keywordFlow.value = keyword
    }
}
