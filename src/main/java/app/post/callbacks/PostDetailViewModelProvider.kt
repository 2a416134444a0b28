package app.post.callbacks

import app.data.repo.FriendshipViewModel
import c1.j1_2
import com.dormeren.app.ui.post.PostDetailActivity
import app.core.e_2
import app.flow3.PostCommentViewModel

/**
 * Lazy provider for a view model scoped to the activity: kind 0 yields PostCommentViewModel, any
 * other kind FriendshipViewModel.
 */
class PostDetailViewModelProvider(val activity: PostDetailActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The activity's store is passed twice, so the view model lives as long as this
                // activity.
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                j1_2.e(
                    PostCommentViewModel::class.java,
                    viewModelStore,
                    viewModelStore,
                    defaultViewModelCreationExtras,
                    e_2.D(activity),
                )
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                j1_2.e(
                    FriendshipViewModel::class.java,
                    viewModelStore,
                    viewModelStore,
                    defaultViewModelCreationExtras,
                    e_2.D(activity),
                )
            }
        }
    }
}
