/*
 * Builds the post-creation tabs. Album and camera are always present, and live is added when the
 * current user is a healer or a creator and the page was not opened as a media selector. Tab
 * titles and pager pages are both built from one list, so its order fixes which fragment each
 * position holds. User swiping is disabled, so the page changes through tab selection or the
 * initial defaultPage.
 */
package com.dormeren.app.ui.post.create

import app.compose.callback.PagerFragmentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentCreatePostMediaBinding
import app.profile.ui.UserSession

class CreatePostMediaFragment : BaseBindingFragment<FragmentCreatePostMediaBinding>() {

    var defaultPage = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreatePostMediaBinding {
        return FragmentCreatePostMediaBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give page 0.
        defaultPage = arguments?.getInt("key_default_pager") ?: 0

        val show = arguments?.getBoolean("media_selector") ?: false
        val list = listOf(
            getString(R.string.album),
            getString(R.string.camera)).toMutableList()
        // Example: a creator (asCreator == 1) opening the page normally gets three tabs. With
        // media_selector set to true, the same user gets only album and camera.
        if ((UserSession.getCurrentUser()?.asHealer == 1 || UserSession.getCurrentUser()?.asCreator == 1) && !show) {
            list.add(getString(R.string.on_live))
        }

        binding!!.apply {
            viewPager.isUserInputEnabled = false
            // Index 1 is always the camera and index 2 is live, which exists only when the third
            // title was added. Every other index, which is only 0 here, is the album, given
            // arguments type -1 and num 9.
            viewPager.adapter = PagerFragmentAdapter(this@CreatePostMediaFragment, ArrayList(List(list.size) { index ->
                when (index) {
                    1 -> CreatePostCameraFragment()
                    2 -> CreatePostLiveFragment()
                    else -> CreatePostAlbumFragment().apply {
                        arguments = bundleOf(
                            "type" to -1,
                            "num" to 9)
                    }
                }
            }), 0)
            // Each tab takes its title from the same position in list, which keeps titles aligned
            // with the pages above.
            TabLayoutMediator(
                createTypeTabs,
                viewPager
            ) { tab, position -> tab.text = list[position] }.attach()

            // coerceIn raises a negative defaultPage to 0.
            viewPager.currentItem = defaultPage.coerceIn(0, list.size)
        }
    }
}
