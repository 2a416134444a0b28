/*
 * Shows favorites in two tabs, healers and posts, each a fragment in a ViewPager2, with tab titles
 * taken from tabTitles by position.
 */
package com.dormeren.app.ui.profile

import app.compose.callback.PagerFragmentAdapter
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import app.databinding.FavoritesBinding
import com.google.android.material.tabs.TabLayoutMediator
import views.setupFinish

class FavoritesActivity : SimpleActivity<FavoritesBinding>() {

    /**
     * The order must match the fragment list in setupViews, since titles are picked by pager
     * position.
     */
    private val tabTitles = arrayOf(
        R.string.healers,
        R.string.posts
    )

    companion object {
        // Matches the position of FavoriteHealersFragment in the pager.
        val HEALERS_TAB_INDEX = 0
    }

    override fun createBinding() = FavoritesBinding.inflate(layoutInflater)
    
    override fun setupViews() {

        binding.simpleTitle.setupFinish()

        // 设置 ViewPager2 适配器
        val fragments = arrayListOf(FavoriteHealersFragment(), FavoritePostsFragment())
        binding.vpContent.adapter = PagerFragmentAdapter(this, fragments, 1)

        // 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position -> tab.setText(tabTitles[position]) }
            .attach()
    }
}
