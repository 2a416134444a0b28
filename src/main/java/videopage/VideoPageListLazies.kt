package videopage

import android.view.View
import app.data.repo.FriendshipViewModel
import app.databinding.PostItemBindingBase
import app.flow3.KeywordSearchViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

// What PagerSetupBlock's page bind reads from the video pager's fragment and from a page's binding.

/** The activity's FriendshipViewModel (RequireActivityLambda's owner): the page's follow button. */
val VideoPageListFragment.friendshipViewModelLazy: Lazy<FriendshipViewModel>
    get() = viewModel(ownerProducer = { requireActivity() })

/** The activity's KeywordSearchViewModel, the one the fragment's `viewModel` holds: the page's like and favourite. */
val VideoPageListFragment.searchViewModelLazy: Lazy<KeywordSearchViewModel>
    get() = viewModel(ownerProducer = { requireActivity() })

/** PagerItemFactory 0: a mention in the post's text opens that user's profile. */
val VideoPageListFragment.textActionHandlerLazy: Lazy<Any>
    get() = lazy(PagerItemFactory(this, 0))

/** PagerItemFactory 1: a tag in the post's text opens the tag's posts. */
val VideoPageListFragment.tagClickHandlerLazy: Lazy<Any>
    get() = lazy(PagerItemFactory(this, 1))

/** The scroll area around the post's text, whose tap collapses the text (ClickDispatcher 12). */
val PostItemBindingBase.clickArea: View
    get() = root.requireViewById<View>(R.id.postContentLayout)
