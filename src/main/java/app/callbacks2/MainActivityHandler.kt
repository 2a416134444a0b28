/*
 * Routes one callback value into MainActivity, with kind deciding how p1 is read. Kind 0 takes a
 * boolean: true may relaunch fetchProfile on the healing repository's scope, and false may show
 * the network-disconnected toast. Kind 1 starts an in-app product query when p1 is true. Kind 2
 * maps a DailyTask id to a tab. Any other kind scrolls the community list to the top when p1
 * equals 1.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.home.MainActivity
import app.dispatch.showInfoToast
import app.databinding.MediaGalleryBinding
import app.profile.ui.UserSession

class MainActivityHandler(
    val activity: MainActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(kind){
            0-> {
                if (p1 as Boolean) {
                    activity.healingRepository.apply {
                        // 距上次刷新超过 5 分钟才重新拉取
                        if (System.currentTimeMillis() - UserSession.lastSaveTime > 300000) {
                            // With a save 240000 ms ago no fetch starts; with one 360000 ms ago a
                            // fetch is launched.
                            viewModelScope.launch { fetchProfile() }
                        }
                    }
                } else {
                    if (com.google.firebase.b_2.R()) {
                        showInfoToast(activity.getString(R.string.network_disconnected))
                    }
                }
            }
            1->{
                if (p1 as Boolean) {
                    activity.inviteRepository.apply {
                        viewModelScope.launch { app.billing2.ProductQueryLauncher(this@apply, "inapp").run() }
                    }
                }
            }
            2->{
                (p1 as? DailyTask)?.apply {
                    // Ids not listed here, such as 1008 or 1011, select no tab; 1006 selects tab
                    // 3, like the group above it.
                    when (taskId) {
                        1001, 1002, 1003 -> activity.selectTab(2,false)
                        1004, 1010 -> activity.selectTab(1,false)
                        1005, 1007, 1012, 1013, 1014 -> activity.selectTab(3,false)
                        1006 -> activity.selectTab(3,false)
                    }
                }
            }
            else ->  {
                // p1 is cast to Int without a check, so any non-Int value throws
                // ClassCastException.
                if (p1 as Int == 1) {
                    // Slot 1 of tabFragments is scrolled only if it is a HomeCommunityFragment and
                    // is currently resumed.
                    activity.tabFragments[1].let { fragment ->
                        (fragment as? HomeCommunityFragment).takeIf{it!=null&&it.isResumed}?.apply {
                            binding.mediaList.scrollToPosition(0)
                        }
                    }
                }
            }

        }
    }
}
