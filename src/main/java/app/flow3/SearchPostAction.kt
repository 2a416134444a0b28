/*
 * Fetches keyword search results that follow a given post, using that post's id as the since
 * cursor with the current keyword.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.Post
import app.post.remote.SearchFeedsSinceCall

class SearchPostAction(
    private val viewModel: KeywordSearchViewModel,
    private val post: Post
) {

    suspend operator fun invoke(): Any {
        val my_keyword = viewModel.keyword.value
        val since_id = post.postId
        val postRepo = viewModel.postRepository3
        return postRepo.succeedFrom(SearchFeedsSinceCall(postRepo, my_keyword, since_id))
    }
}
