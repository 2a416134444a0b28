/*
 * Shows one album tab as a four-column grid. setupViews picks the tab's LiveData from the parent
 * CreatePostAlbumFragment by kind and feeds every value to AlbumListObserver. submitList puts a
 * list in the grid through a coroutine, and only the latest call's job survives.
 */
package com.dormeren.app.ui.post.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.RecyclerViewBinding
import app.post.publish.CreatePostViewModel
import app.ui.album.AlbumListObserver
import app.ui.album.AlbumListResumeCoroutine
import app.ui.album.AlbumSetupLambda
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One tab of the album (argument "kind": 0 all, 1 photos, 2 videos): a grid of the parent's
 * folder media, each item bound to the shared [CreatePostViewModel].
 */
class AlbumPagerFragment : BaseBindingFragment<RecyclerViewBinding>() {

    val viewModel: CreatePostViewModel by activityViewModel()

    /** Whether the current list has reached the grid; a new list clears it. */
    var isListSubmitted = false

    private var submitJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerViewBinding =
        RecyclerViewBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The view model is wrapped in lazy, so it is resolved only when the setup first reads it.
        binding.recyclerView.grid(4).setup(AlbumSetupLambda(lazy { viewModel }, 0))
        // Missing arguments and a missing key both give 0, the all tab. Any kind outside 0 to 2
        // would make folderMedia.get throw.
        val kind = arguments?.getInt("kind") ?: 0
        val observer = AlbumListObserver(this, kind)
        (parentFragment as? CreatePostAlbumFragment)?.folderMedia?.get(kind)?.observe(viewLifecycleOwner) { observer(it) }
    }

    /** Puts [list] in the grid once the page is resumed. */
    fun submitList(list: List<*>) {
        isListSubmitted = false
        // Cancelling the previous job keeps an older list from landing after a newer one.
        // viewLifecycleOwner throws once the view is gone, so this may only be called while the
        // view exists.
        submitJob?.cancel()
        submitJob = viewLifecycleOwner.lifecycleScope.launch { AlbumListResumeCoroutine(this@AlbumPagerFragment, list).invoke(this) }
    }
}
