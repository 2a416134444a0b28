/*
 * Holds the setup and click callbacks for the vertical video pager, with kind choosing the branch.
 * Kind 0 configures the BindingAdapter and RecyclerView: it adds the touch listener, sets a
 * PagerLayoutManager, registers the item layout for VisiblePost, and wires new instances of kinds
 * 1, 2 and 3 as the create and click callbacks. Kind 1 binds each newly created holder to the
 * fragment's shared view models and handlers. Kind 2 opens the comments dialog, and any other kind
 * opens the post author's profile.
 */
package videopage

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.post.callbacks.TagClickHandler
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.helper.base.widgets.PagerLayoutManager
import app.databinding.PostItemBindingBase
import app.dispatch2.ClickDispatcher
import app.data.repo.FriendshipViewModel
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.live2.ConstantResultLambda
import app.media2.Navigator
import util.ScreenUtils
import app.flow3.KeywordSearchViewModel
import app.post.story.VisiblePost
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter

/**
 * invoke casts first and second to the types its branch expects, so a pair of the wrong types
 * throws ClassCastException.
 */
class PagerSetupBlock(private val fragment: VideoPageListFragment, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val scope: BindingAdapter = first as BindingAdapter
                val recyclerView: RecyclerView = second as RecyclerView
                val fragment = this.fragment
                recyclerView.addOnItemTouchListener(PostContentTouchListener())
                val layoutManager = PagerLayoutManager(fragment.requireContext(), ModifierBuilder(fragment))
                recyclerView.layoutManager = layoutManager
                val res: Int = R.layout.item_sort_video
                // Interface types are stored in interfacePool and other types in typePool, so the
                // check picks the pool that this adapter consults for VisiblePost.
                if (Modifier.isInterface(VisiblePost::class.java.modifiers)) {
                    scope.interfacePool.put(typeOf<VisiblePost>(), ConstantResultLambda(res, 27))
                } else {
                    scope.typePool.put(typeOf<VisiblePost>(), ConstantResultLambda(res, 28))
                }
                // Each callback is a fresh instance with its own kind but the same fragment, so
                // the branch it runs is fixed at registration.
                scope.onCreate(PagerSetupBlock(fragment, 1))
                scope.onClick(R.id.comments, block = PagerSetupBlock(fragment, 2))
                scope.onClick(R.id.postOwnerAvatar, block = PagerSetupBlock(fragment, 3))
            }
            1 -> {
                val holder: BindingAdapter.BindingViewHolder = first as BindingAdapter.BindingViewHolder
                val viewType: Int = second as Int
                var binding = holder.viewBinding
                // The binding is made once per holder by calling the static bind(View) through
                // reflection, then cached in holder.viewBinding so later passes skip the lookup.
                if (binding == null) {
                    val bindMethod = PostItemBindingBase::class.java.getMethod("bind", View::class.java)
                    val invoked = bindMethod.invoke(null, holder.itemView)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.viewbinding.ViewBinding")
                    binding = invoked as ViewBinding
                    holder.viewBinding = binding
                }
                // Only bindings of type PostItemBindingBase are wired; any other binding is left
                // untouched.
                if (binding is PostItemBindingBase) {
                    val b = binding
                    b.setLifecycleOwner(fragment.viewLifecycleOwner)
                    // Lazy caches its value, so every item shares the same view models and
                    // handlers that the fragment holds.
                    b.setBadge((fragment.friendshipViewModelLazy as Lazy<*>).value as FriendshipViewModel)
                    b.author = (fragment.searchViewModelLazy as Lazy<*>).value as KeywordSearchViewModel
                    b.setActionListener(fragment.textActionHandlerLazy.value as TextActionHandler)
                    b.setContent(fragment.tagClickHandlerLazy.value as TagClickHandler)
                    b.clickArea.setOnClickListener(ClickDispatcher(b, 12))
                    val lifecycleOwner = fragment.viewLifecycleOwner
                    val video = b.videoView

                    // Move the player's observer to the current view lifecycle owner unless it is already there
                    val existingRef = video.lifecycleOwnerRef
                    val observer = video.lifecycleObserver
                    val existingOwner = existingRef?.get() as LifecycleOwner?
                    if (existingOwner != lifecycleOwner) {
                        // Removing the observer from the old owner first keeps one observer from
                        // sitting on two lifecycles; if the weak reference was cleared, the remove
                        // is skipped and only the add runs.
                        existingOwner?.lifecycle?.removeObserver(observer)
                        video.lifecycleOwnerRef = WeakReference(lifecycleOwner)
                        lifecycleOwner.lifecycle.addObserver(observer)
                    }

                    val timeT = b.timeText
                    val timeTLP = timeT.layoutParams
                    if (timeTLP is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                        // The caps the time text height relative to the screen; for example, on a
                        // 2000 px screen where dpToPx(186) gives 558, the maximum height is 1442
                        // px.
                        timeTLP.matchConstraintMaxHeight = ScreenUtils.screenHeight(holder.context) - ScreenUtils.dpToPx(186)
                        timeT.layoutParams = timeTLP
                    }
                }
            }
            2 -> {
                val holder: BindingAdapter.BindingViewHolder = first as BindingAdapter.BindingViewHolder
                val viewType: Int = second as Int
                val fragmentManager = fragment.childFragmentManager
                // The dialog is skipped once state is saved, because showNow after that point
                // throws; the tag lookup stops a repeated tap from stacking a second dialog.
                if (!fragmentManager.isStateSaved) {
                    val existingDialog = fragmentManager.findFragmentByTag("PostCommentsDialog")
                    if (existingDialog == null) {
                        // The feed id comes from the model bound to the tapped holder and reaches
                        // the dialog under the key keyFeedId.
                        val feedId = holder.getModel<VisiblePost>().post.postId
                        val dialog = PostCommentsDialog()
                        dialog.setArguments(bundleOf(Pair("keyFeedId", feedId)))
                        dialog.showNow(fragmentManager, "PostCommentsDialog")
                    }
                }
            }
            else -> {
                val holder: BindingAdapter.BindingViewHolder = first as BindingAdapter.BindingViewHolder
                val viewType: Int = second as Int
                // This branch serves the avatar click (kind 3) and any kind above it, and opens
                // the profile using the author guid from the holder's model.
                Navigator.openPublicProfile(fragment.requireActivity(), holder.getModel<VisiblePost>().post.userInfo.guid, false)
            }
        }
    }
}
