/*
 * Runs a SearchKeywordBlock for the keyword through the view model's searchRepository.execute.
 */
package app.search.viewmodel

import search.SearchKeywordBlock

class SearchKeywordCall(
    private val viewModel: SearchViewModel,
    private val keyword: String
) {
    suspend operator fun invoke() = viewModel.searchRepository.execute(SearchKeywordBlock(viewModel.searchRepository, keyword))
}
