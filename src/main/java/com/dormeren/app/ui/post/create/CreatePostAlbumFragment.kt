/*
 * Builds the album picker from a folder list and three tab pages. The view model's folders go to
 * CreatePostAlbumFolderObserver. loadFolder reads all of a folder's media and posts it, split by
 * type, into folderMedia. Index i of folderMedia is both the tab and the kind of the
 * AlbumPagerFragment that observes it. The view model belongs to the activity and is shared with
 * those pages.
 */
package com.dormeren.app.ui.post.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.billing.ui.ActionLambda
import app.compose.callback.PagerFragmentAdapter
import app.databinding.AlbumBinding
import app.post.publish.CreatePostViewModel
import app.ui.album.CreatePostAlbumClickListener
import app.ui.album.CreatePostAlbumFolderObserver
import app.ui.album.FolderPopupWindow
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaLoader
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Album page of the post creator: the chosen folder's media in three tabs (all, photos, videos),
 * a folder drop-down, and next, which hands the picked media to the post editor.
 */
class CreatePostAlbumFragment : BaseBindingFragment<AlbumBinding>() {

    val viewModel: CreatePostViewModel by activityViewModel()

    /**
     * Built on first use through ActionLambda and cast to FolderPopupWindow.
     */
    val folderPopup: FolderPopupWindow by lazy { ActionLambda(this, 11).invoke() as FolderPopupWindow }

    /** The chosen folder's media for each tab: 0 all, 1 photos, 2 videos. */
    val folderMedia = List(3) { MutableLiveData<List<CheckableLocalMedia>>() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AlbumBinding {
        val root = inflater.inflate(R.layout.fragment_create_post_album, container, false)
        // The binding is put together by hand from the inflated root and the views found in it,
        // with null as its first argument.
        return AlbumBinding(
            null, root, root.findViewById(R.id.albumTabLayout), root.findViewById(R.id.albumViewPager2),
            root.findViewById(R.id.nextButton), root.findViewById(R.id.folderNameText),
            root.findViewById(R.id.titleFolderNameArrow), root.findViewById(R.id.titleBack),
            root.findViewById(R.id.titleFolderNameLayout), root.findViewById(R.id.titleLayout)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A positive num overrides the view model's selection limit; a missing or zero value keeps
        // the current one.
        arguments?.getInt("num")?.takeIf { it > 0 }?.let { viewModel.maxSelectCount = it }
        binding.setPagerAdapter(viewModel)
        binding.titleBack.setOnClickListener(CreatePostAlbumClickListener(this, 0))
        binding.titleFolderNameLayout.setOnClickListener(CreatePostAlbumClickListener(this, 1))
        binding.nextButton.setOnClickListener(CreatePostAlbumClickListener(this, 2))
        val titles = listOf(getString(R.string.all), getString(R.string.photo), getString(R.string.video))
        // Page i gets kind i, which matches titles[i] and folderMedia[i], so each tab shows its
        // own split.
        binding.albumViewPager2.adapter = PagerFragmentAdapter(this, ArrayList(List(titles.size) { index ->
            AlbumPagerFragment().apply { arguments = bundleOf("kind" to index) }
        }), 0)
        // attach throws if the ViewPager2 has no adapter, so it must come after the adapter is
        // set.
        TabLayoutMediator(binding.albumTabLayout, binding.albumViewPager2) { tab, position -> tab.text = titles[position] }.attach()
        val folderObserver = CreatePostAlbumFolderObserver(this, 0)
        viewModel.folders.observe(viewLifecycleOwner) { folderObserver(it) }
    }

    /** Loads every item of [folder] and splits it over the tabs. */
    fun loadFolder(folder: LocalMediaFolder) {
        binding.folderNameText.text = folder.folderName
        val config = SelectorConfig()
        // Page 1 with a page size of Int.MAX_VALUE asks for the whole folder in a single result.
        LocalMediaLoader(requireContext(), config).loadPageMediaData(folder.bucketId, 1, Int.MAX_VALUE,
            object : OnQueryDataResultListener<LocalMedia>() {
                override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                    val all = result.map { CheckableLocalMedia(it) }
                    // postValue can be called from any thread and delivers the value to observers
                    // on the main thread. For example, a folder with three photos and two videos
                    // posts 5, 3 and 2 items; anything that is not a video counts as a photo.
                    folderMedia[0].postValue(all)
                    folderMedia[1].postValue(all.filter { !PictureMimeType.isHasVideo(it.value.mimeType) })
                    folderMedia[2].postValue(all.filter { PictureMimeType.isHasVideo(it.value.mimeType) })
                }
            })
    }
}
