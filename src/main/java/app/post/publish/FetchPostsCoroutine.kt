package app.post.publish

/**
 * An empty category is passed, so the search goes by keyword alone.
 */
suspend fun fetchPosts(viewModel: PublishViewModel, keyword: String): Any? {
    return viewModel.postRepository.searchFeeds(keyword = keyword, category = "")
}
