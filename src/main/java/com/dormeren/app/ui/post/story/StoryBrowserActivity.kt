/*
 * Hosts one StoryBrowserFragment that pages through the story ids passed in the "k_ids" extra,
 * starting at "k_idx". The activity closes itself at once when no ids arrive.
 */
package com.dormeren.app.ui.post.story

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dormeren.app.base.FragmentRootActivity
import com.gyf.immersionbar.ImmersionBar

class StoryBrowserActivity : FragmentRootActivity() {
    override fun initImmersionBar() {
        // Status bar icons switch to dark mode on their own, and the bar does not adjust the
        // layout for the keyboard.
        ImmersionBar.with(this)
            .autoStatusBarDarkModeEnable(true).keyboardEnable(false)
            .apply {
                init()
            }
    }

    override fun setupViews() {
        val ids = intent.getStringArrayListExtra("k_ids")
        if (ids.isNullOrEmpty()) {
            finish()
            return
        }

        val fragmentManager = supportFragmentManager
        if (fragmentManager.isDestroyed.not()) {
            val fragmentTag = "StoryBrowserFragment"
            val existed = fragmentManager.findFragmentByTag(fragmentTag)
            // The fragment is added only when none with this tag exists, so a recreated activity
            // whose fragment was restored does not stack a second copy.
            if (existed == null) {
                // Without a "k_idx" extra, paging starts at index 0.
                val idx = intent.getIntExtra("k_idx", defaultIndex)
                val target = StoryBrowserFragment().apply {
                    this.arguments = bundleOf(
                        "k_ids" to ids,
                        "k_idx" to idx,
                    )
                }
                // commit(true) is a commit that allows state loss, so the add is not rejected if
                // state has already been saved.
                fragmentManager.commit(true) {
                    add(rootLayoutId, target, fragmentTag)
                }
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
