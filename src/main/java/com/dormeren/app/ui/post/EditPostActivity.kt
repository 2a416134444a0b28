/*
 * Holds the post editor and returns picked media to it. The activity's PublishViewModel is the
 * same instance the editor gets through activityViewModel. When setMediaList writes that model's
 * media LiveData, the editor's list updates directly.
 */
package com.dormeren.app.ui.post

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.post.publish.PublishViewModel
import com.dormeren.app.base.FragmentRootActivity
import com.luck.picture.lib.entity.LocalMedia
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the post editor ([EditPostFragment]) and, over it, the media picker; media picked there
 * comes back through [setMediaList].
 */
class EditPostActivity : FragmentRootActivity() {

    val postViewModel: PublishViewModel by viewModel()

    override fun showInitialFragment() {
        // The tag check keeps a recreated activity from stacking a second editor over the restored
        // one.
        if (supportFragmentManager.findFragmentByTag("EditPostFragment") == null) {
            supportFragmentManager.commit { add(rootLayoutId, EditPostFragment(), "EditPostFragment") }
        }
    }

    /** Adds the picked media to the post's media (the add button stays while under the limit) and closes the picker. */
    fun setMediaList(list: List<LocalMedia>) {
        // Entries that are not LocalMedia are dropped before the new picks are appended. For
        // example, two existing photos and three picks give five items for mediaWithAddButton.
        val media = (postViewModel.media.value as List<*>?).orEmpty().filterIsInstance<LocalMedia>() + list
        postViewModel.media.value = postViewModel.mediaWithAddButton(media)
        // Pops the picker's entry and everything above it, back to the editor.
        supportFragmentManager.popBackStack("CreatePostMediaFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** The album's next: its picks, handed over as the album clears its selection, join the post's media. */
    fun onSelectionCleared(list: ArrayList<LocalMedia>) = setMediaList(list)
}
