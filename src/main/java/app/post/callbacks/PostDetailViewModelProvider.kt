/*
 * Resolves a view model through Koin for the post detail activity, chosen by kind: 0 gives
 * PostCommentViewModel, any other value gives FriendshipViewModel. Both calls use the activity's
 * ViewModelStore, default creation extras and Koin scope. Because of that, repeated calls return
 * the instance already held in that store rather than creating a new one.
 */
package app.post.callbacks

import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.post.PostDetailActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import app.flow3.PostCommentViewModel

/**
 * Can be passed wherever a no-argument factory is expected; callers must cast the Any? result to
 * the view model type.
 */
class PostDetailViewModelProvider(val activity: PostDetailActivity, val kind: Int) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(
                    PostCommentViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(
                    FriendshipViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
        }
    }
}
