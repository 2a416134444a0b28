/*
 * Runs a first-page keyword search: the view model's current keyword with a null since cursor.
 */
package app.flow3

import app.post.remote.SearchFeedsSinceCall

class SearchKeywordAction(private val viewModel: KeywordSearchViewModel) {

    suspend operator fun invoke(): Any {
        val postRepo = viewModel.postRepository3
        val my_keyword = viewModel.keyword.value
        return postRepo.succeedFrom(SearchFeedsSinceCall(postRepo, my_keyword, null))
    }
}
