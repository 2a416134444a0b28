/*
 * Merges one loaded post into the list and widens the loaded index range. Returned posts are
 * wrapped as VisiblePost, then appended when moving forward or prepended when moving backward. The
 * bound on the matching side is then set to the loaded index.
 */
package app.posts

import app.post.story.VisiblePost
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.network.HttpResult

class PostPageCallback(private val viewModel: PostListViewModel, private val append: Boolean, private val pageNumber: Int) : ((HttpResult<*>) -> Unit) {
    override fun invoke(result: HttpResult<*>) {
        // Works on a copy of the current list; if the data is null, posts is not reassigned.
        val posts = this.viewModel.posts.value?.let {
            it.toMutableList()
        } ?: ArrayList()
        (result.data as List<Post>?)?.let {
            val visiblePosts = ArrayList<VisiblePost>(it.size)
            it.forEach {
                visiblePosts.add(VisiblePost(it))
            }
            if (append) {
                posts.addAll(visiblePosts)
            } else {
                posts.addAll(0, visiblePosts)
            }
            this.viewModel.posts.value = posts
        }
        val previousPage = this.viewModel.previousPage
        val nextPage = this.viewModel.nextPage
        // The first loaded page also sets the bound on the other side
        if (append) {
            nextPage.value = pageNumber
            if (previousPage.value == -1) {
                previousPage.value = pageNumber
            }
        } else {
            previousPage.value = pageNumber
            if (nextPage.value == -1) {
                nextPage.value = pageNumber
            }
        }
        // Cleared even when no data came back, so loadAdjacentPost can run again.
        viewModel.loading.value = false
    }
}
