/*
 * Shared handler for the editor's two BRV lists, with the branch chosen by `with`. Branch 3 sets
 * up the selected-media list and registers branches 0 and 1 as its click blocks. The else branch
 * sets up the recommended-tag list and registers branch 2. Click branches receive a
 * BindingViewHolder. Setup branches receive a BindingAdapter and its RecyclerView. Branch 0
 * removes the clicked media, 1 opens the media picker with the remaining capacity, and 2 replaces
 * the trailing hashtag with the clicked tag.
 */
package app.post.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.EditPostFragment
import com.drake.brv.BindingAdapter
import com.helper.base.R as BaseR
import com.luck.picture.lib.entity.LocalMedia
import logging.Logger2.logger
import app.media.codec.MediaHelper
import mode.MediaMode
import mode.NoneMode
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import util.ScreenUtils
import app.post.publish.CreatePostViewModel
import widget.ItemSpacingDecoration

class EditPostSetupHandler(private val fragment: EditPostFragment, private val with: Int) : (Any, Any) -> Unit {

    override fun invoke(setup: Any, bindingAdapter: Any) {
        when (with) {
            0 -> {
                setup as BindingAdapter.BindingViewHolder
                val viewModel = fragment.viewModel
                // The model bound to the clicked holder is the media item to remove.
                val item = setup.getModel<LocalMedia>()
                viewModel.removeMedia(item)
            }

            1 -> {
                setup as BindingAdapter.BindingViewHolder

                val selected = (fragment.viewModel.media.value as List<*>?)?.filterIsInstance<LocalMedia>()
                // This view model is activity-scoped through Koin, so the limits set below land on
                // the activity's shared instance rather than the fragment's.
                val viewModel = fragment.getActivityViewModel<CreatePostViewModel>()
                // With no media state yet, the mode falls back to NoneMode, which also marks that
                // nothing is selected.
                val lockMediaType = fragment.viewModel.mediaState.value ?: NoneMode

                // At most nine media items per post
                val pickCnt = 9 - (selected?.size ?: 0)
                // The picker's remaining capacity is nine minus the current count. For example, 4
                // selected gives 5 and none gives 9.
                logger.debug("lockMedia.type=$lockMediaType .. maxCount=$pickCnt .. size=${viewModel.selectedMediaList.value?.size}")
                viewModel.maxSelectCount = pickCnt
                viewModel.setMediaMode(lockMediaType)
                viewModel.hasSelectedMedia = lockMediaType != NoneMode

                (fragment.activity as? EditPostActivity)?.let { activity ->
                    val fmTag = "CreatePostMediaFragment"
                    val fm = activity.supportFragmentManager
                    // The tag lookup keeps repeated taps from stacking a second picker.
                    if (fm.findFragmentByTag(fmTag) == null) {
                        // This local `fragment` shadows the constructor property inside the block.
                        val fragment = MediaHelper.newPostMediaFragment(mediaSelector = true)
                        val transaction = fm.beginTransaction()
                        transaction.setCustomAnimations(
                            BaseR.anim.activity_default_open_enter, BaseR.anim.activity_default_open_exit,
                            BaseR.anim.activity_default_close_enter, BaseR.anim.activity_default_close_exit
                        )
                        transaction.add(activity.fragmentContainerId, fragment, fmTag)
                        // Adding the transaction to the back stack lets a back press pop the
                        // picker and restore the editor.
                        transaction.addToBackStack(fmTag)
                        transaction.commit()
                    }
                }
            }

            2 -> {
                setup as BindingAdapter.BindingViewHolder
                val text = setup.getModel<String>()
                val inputText = fragment.viewModel.content.value as String?
                if (inputText != null) {
                    val liveData = fragment.viewModel.content
                    // Only a '#' followed by word characters at the very end is replaced. "trip
                    // #be" with tag "beach" becomes "trip #beach ", while text ending in a space
                    // or without a trailing tag stays unchanged. Null content is left as is.
                    liveData.value = inputText.replace(Regex("#\\w+\$"), "#$text ")
                }
            }

            3 -> {
                setup as BindingAdapter
                bindingAdapter as RecyclerView
                bindingAdapter.addItemDecoration(
                    ItemSpacingDecoration(
                        bottom = ScreenUtils.dp(8), includeEdge = false
                    )
                )
                setup.t = MediaHelper(19)
                setup.addType<LocalMedia>(R.layout.item_create_post_selected_media)
                setup.addType<RecyclerViewFooter>(R.layout.item_create_post_selected_media_add_button)
                // Each click block is a fresh handler carrying its own branch code, and all of
                // them share the same fragment.
                setup.onClick(R.id.delete, block = EditPostSetupHandler(fragment, 0))
                setup.onClick(R.id.addMediaButton, block = EditPostSetupHandler(fragment, 1))
            }

            else -> {
                setup as BindingAdapter
                bindingAdapter as RecyclerView
                setup.addType<String>(R.layout.item_recommend_tag_text)
                setup.onClick(R.id.item_recommend_tag_text, block = EditPostSetupHandler(fragment, 2))
            }
        }
    }
}
