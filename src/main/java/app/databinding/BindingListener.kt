/*
 * Runs as a no-argument callback that restarts or continues paging through the target view model's
 * posts.
 */
package app.databinding

import app.viewmodel.PostViewModel

/**
 * The refresh and load-more listeners of FavoritePostBinding's refresh layout: kind 3 reloads the
 * first page of target's posts, kind 2 loads the page after its sinceId. No target, no request.
 */
class BindingListener(@JvmField val kind: Int) : () -> Unit {
    @JvmField
    var target: PostViewModel? = null

    override fun invoke() {
        val viewModel = target ?: return
        // Cleared first so that loadPosts reads the reset value.
        if (kind == 3) viewModel.sinceId.value = null
        viewModel.loadPosts()
    }
}
