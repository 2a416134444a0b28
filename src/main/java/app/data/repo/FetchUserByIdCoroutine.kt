/*
 * Runs a SearchKeyword request for the keyword on the view model's repository.
 */
package app.data.repo

import app.network.api.SearchKeyword

suspend fun FetchUserByIdCoroutine(viewModel: UserViewModel, keyword: String) =
    viewModel.repository.execute(SearchKeyword(viewModel.repository, keyword))
