/*
 * Runs a SearchTermBlock for the keyword through the view model's searchRepository.execute.
 */
package app.search.viewmodel

import search.SearchTermBlock

class SearchTermCall(
    private val viewModel: SearchViewModel,
    private val keyword: String
) {
    suspend operator fun invoke() = viewModel.searchRepository.execute(SearchTermBlock(viewModel.searchRepository, keyword))
}
