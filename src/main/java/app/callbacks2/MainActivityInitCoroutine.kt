/*
 * Sets up MainActivity's main screen in a fixed order. First come two observers bound to the
 * activity's lifecycle, then the tab pager with its adapter, page callback and bottom bar, then
 * the startup work and the healer check. Because of this order, the pager and the observers exist
 * before the startup work begins.
 */
package app.callbacks2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.compose.callback.PageChangeListener
import app.share.state.ShareStateHolder
import com.dormeren.app.ui.home.MainActivity

/**
 * What MainActivity.setupViews runs once a user is signed in: the five tab pages, the page
 * callback (chat refresh and the first schedule fetch), the start's work (MainActivityStartupCoroutine: OneSignal
 * login, config and gift list sync, check-in reminder) and the healer setup check.
 */
object MainActivityInitCoroutine {
    suspend fun setupViews(activity: MainActivity) {
        // The pop-up notices each schedule fetch posts (scheduleNotice), shown by type.
        activity.eventLiveData.observe(activity, HomeEventObserver(activity, 1))
        // A share link's page (a Branch link kept at sign-in, home banner link page 7) opens once the main screen is up.
        ShareStateHolder.shareLiveData.observe(activity, HomeEventObserver(activity, 2))
        activity.binding.mainViewPager.apply {
            // A limit equal to the tab count keeps every tab's fragment alive once it is created,
            // so switching tabs does not rebuild them.
            offscreenPageLimit = activity.tabFragments.size
            adapter = object : FragmentStateAdapter(activity) {
                override fun getItemCount() = activity.tabFragments.size
                // Returns the activity's own fragment instances, so the pager and the activity
                // share the same tab objects.
                override fun createFragment(position: Int): Fragment = activity.tabFragments[position]
            }
            registerOnPageChangeCallback(PageChangeListener(activity, 6))
            activity.binding.mainBottomNavigationBar.setupWithPager2(this)
            // A tap on the selected tab: the community tab's list goes back to its top.
            activity.binding.mainBottomNavigationBar.onRedundantTapListener = MainActivityHandler(activity, 3)
        }
        activity.showLoadingDialogDefault(false)
        MainActivityStartupCoroutine(activity).run()
        MainActivity.checkHealerSetup(activity)
    }
}
