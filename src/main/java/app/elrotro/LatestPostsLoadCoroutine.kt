/*
 * Reads the keyword and sinceId from the view model only when invoked, so each call fetches the
 * page after whatever cursor is current at that moment.
 */
package app.elrotro

import app.post.remote.SearchFeedsSinceCall

/**
 * The feed's next page: the posts after the current sinceId for the current keyword (refresh() resets both first);
 * FeedResultHandler 0 appends them.
 */
class LatestPostsLoadCoroutine(private val viewModel: PostsViewModel, private val unused: Any?) : suspend () -> Any {
    override suspend fun invoke(): Any =
        viewModel.postRepository.fetch(SearchFeedsSinceCall(viewModel.postRepository, viewModel.keyword.value, viewModel.sinceId.value))
}
