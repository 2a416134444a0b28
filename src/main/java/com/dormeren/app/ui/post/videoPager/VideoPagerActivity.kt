/*
 * Hosts VideoPageListFragment and hands it the "k_json" intent extra unchanged as its argument.
 */
package com.dormeren.app.ui.post.videoPager

import androidx.core.os.bundleOf
import com.dormeren.app.base.FragmentRootActivity

class VideoPagerActivity : FragmentRootActivity() {
    override fun showInitialFragment() {
        // Create fragment if it doesn't already exist
        if (supportFragmentManager.isDestroyed) return
        // A fragment already under this tag, as after recreation, is kept, so no second copy is
        // added.
        val found = supportFragmentManager.findFragmentByTag("VideoPageListFragment")
        if (found != null) {
            val found1 = found as? VideoPageListFragment
            return
        }
        // A missing extra becomes "", which the fragment treats as no post and leaves its list
        // empty.
        val json = intent.getStringExtra("k_json") ?: ""

        // Create and add fragment to activity
        val targetFragment = VideoPageListFragment().apply {
            arguments = bundleOf("k_json" to json)
        }
        supportFragmentManager.beginTransaction().apply {
            add(fragmentContainerId, targetFragment, "VideoPageListFragment")
            disallowAddToBackStack()
            commit()
        }
    }
}
