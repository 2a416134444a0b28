/*
 * Provides one two-argument callback type whose behaviour is picked by the index given at
 * construction, so StoryBrowserFragment can pass differently indexed instances wherever a (Any?,
 * Any?) -> Any? listener is expected. Index 0 handles a menu choice for a post, 1 wires a freshly
 * bound story item, 2 opens the comment input, 3 opens the author's profile, and any other index
 * opens the post menu sheet. Arguments are cast per branch, so each caller must pass exactly the
 * types its branch expects.
 */
package app.post.story

import com.drake.brv.BindingAdapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.billing.ui.ActionDispatcher
import app.databinding.AbstractUserProfileBinding
import app.dispatch2.ClickDispatcher
import app.feed.kind.PostKind
import app.media2.Navigator
import app.post.callbacks.TagClickHandler
import app.ui.dialog.ClickHandler
import app.ui.dialog.CommentInputDialog
import app.ui.dialog.MenuBottomSheetDialog
import app.ui.dialog.MenuItem
import callback.ItemClickCallback
import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.report.ReportActivity
import extensions.gone

class StoryBrowserActions(
    private val fragment: StoryBrowserFragment,
    private val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(thisRef: Any?, property: Any?): Any {
        return when (index) {
            // Receives the chosen MenuItem and the post; only the report entry with a non-null
            // post starts ReportActivity, and any other choice is ignored.
            0 -> {
                val menu = thisRef as MenuItem
                val post = property as Post?
                if (post != null && menu.menuId == R.string.report_verb) {
                    ReportActivity.createReportIntent(
                        context = fragment.requireContext(),
                        id = post.postId,
                        type = PostKind.POST
                    ).also {
                        fragment.startActivity(it)
                    }
                }
                Unit
            }

            // Called with a view holder after binding; only AbstractUserProfileBinding layouts get
            // wired, other bindings are left as they are.
            1 -> {
                val holder = thisRef as BindingViewHolder
                val position = property as Int
                val binding = holder.getBinding<ViewBinding>()
                if (binding is AbstractUserProfileBinding) {
                    // Inside apply the receiver is the progress bar, so gone(), stepDuration and
                    // onAutoFlipToEnd act on it, while binding members are set through explicit
                    // binding references.
                    binding.progressBar.apply {
                        gone()
                        fragment.viewModel.let { binding.commentViewModel = it }
                        binding.avatarImage.setOnClickListener(
                            ClickDispatcher(fragment, 6)
                        )
                        // These casts need the fragment's lazies to hold a StoryShareListener and
                        // a TagClickHandler, which StoryBrowserLazyFactory builds for indices 1
                        // and 2; any other value throws ClassCastException.
                        val adapterLazy = (fragment.adapterLazy.value) as StoryShareListener
                        binding.setActionHandler(adapterLazy)
                        val containerLazy = (fragment.containerLazy.value) as TagClickHandler
                        binding.setTagClickHandler(containerLazy)
                        binding.cardContainer.apply {
                            setOnTouchListener(fragment.pageCallback)
                            setOnClickListener(
                                ClickHandler(
                                    fragment = fragment,
                                    classType = binding,
                                    index = 6
                                )
                            )
                        }
                        // Each progress step gets a duration of 5000, and reaching the end hands
                        // control to ActionDispatcher with index 12 for this binding.
                        stepDuration = 5000L
                        onAutoFlipToEnd = ActionDispatcher(fragment, binding, 12)
                    }
                }
                Unit
            }

            2 -> {
                val holder = thisRef as BindingViewHolder
                val position = property as Int
                CommentInputDialog(
                    context = fragment.requireActivity(),
                    callback = ItemClickCallback(
                        fragment = fragment,
                        holder = holder,
                        index = 3
                    )
                ).show()
            }

            3 -> {
                val holder = thisRef as BindingViewHolder
                val position = property as Int
                // The holder's model must be a VisiblePost; the profile opened is found by the
                // post author's guid.
                val item = holder.getModel<Any?>() as VisiblePost
                Navigator.openPublicProfile(
                    context = fragment.requireContext(),
                    guid = item.post.userInfo.guid
                )
                Unit
            }

            else -> {
                val holder = thisRef as BindingViewHolder
                val position = property as Int
                val item = holder.getModel<Any?>() as VisiblePost
                (fragment.idsLazy.value as MenuBottomSheetDialog).apply {
                    selectedPost = item.post
                    show()
                }
                Unit
            }
        }
    }
}
