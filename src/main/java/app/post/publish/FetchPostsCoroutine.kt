/*
 * Runs a feed search for keyword through the view model's post repository.
 */
package app.post.publish

import app.post.remote.SearchFeedsSinceCall

suspend fun fetchPosts(viewModel: PublishViewModel, keyword: String): Any? {
    return viewModel.postRepository.execute(SearchFeedsSinceCall(viewModel.postRepository, keyword, ""))
}
