/*
 * After the base setup, adds the video host holder fragment into live_deep_root. It does so only
 * while the fragment manager is alive and no fragment with that tag exists yet, so a restored
 * activity does not get a duplicate.
 */
package com.dormeren.app.ui.live.videoLive

import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveActivity

class VideoLiveActivity : BaseLiveActivity() {

    override fun initHostFragment() {
        super.initHostFragment()
        val holderTag = "VideoLiveHostHolderFragment"
        if (!supportFragmentManager.isDestroyed) {
            val existing = supportFragmentManager.findFragmentByTag(holderTag)
            if (existing == null) {
                val holderFragment = VideoLiveHostHolderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.live_deep_root, holderFragment, holderTag)
                    .commitNowAllowingStateLoss()
            }
        }
    }
}
