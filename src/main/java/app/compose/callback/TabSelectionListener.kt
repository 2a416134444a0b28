/*
 * Handles a TabLayout tab being picked by running one kind-specific action on owner, which each
 * branch casts to the type that kind expects. The actions include moving a ViewPager or
 * ViewPager2, toggling views in a session dialog, pushing the index into a view model or
 * observable, posting work to a login input, or sending an analytics event. Reselect and unselect
 * events do nothing. tab.position is used directly as the index, so it must match the pages, list
 * entries or hard-coded cases each branch assumes.
 */
package app.compose.callback

import app.analytics2.Analytics
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.AvailabilityTimeAddDialogFragment
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.google.android.material.tabs.TabLayout
import app.databinding.TabbedPagerBaseBinding as LoginPhoneBinding
import app.databinding.NotificationHistoryBinding
import app.databinding.SessionBindingBase as StartSessionBinding
import app.reminder.repeat.RepeatType
import app.login.handlers.FocusFieldRunnable

class TabSelectionListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) { /* no-op */ }
    override fun onTabUnselected(tab: TabLayout.Tab) { /* no-op */ }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> {
                val pager = ((owner as NotificationHistoryActivity).binding!! as NotificationHistoryBinding).vpContent
                pager.setCurrentItem(tab.position)
            }

            1 -> {
                val fragment = owner as StartASessionDialogFragment
                val binding = fragment.binding!! as StartSessionBinding
                // Tab 0 shows the start-now button and hides the webpage info, tab 1 does the
                // reverse, and each sets its own description text; any other position changes
                // nothing.
                when (tab.position) {
                    0 -> {
                        binding.btnStartNow.visibility = View.VISIBLE
                        binding.layoutWebpageInfo.visibility = View.GONE
                        binding.tvDesc.text = fragment.getString(R.string.start_session_app_desc)
                    }

                    1 -> {
                        binding.btnStartNow.visibility = View.GONE
                        binding.layoutWebpageInfo.visibility = View.VISIBLE
                        binding.tvDesc.text = fragment.getString(R.string.start_session_webpage_desc)
                    }

                }
            }

            2 -> {
                (owner as AvailabilityTimeAddDialogFragment).viewModel.currentTab.value = tab.position
            }

            3 -> {
                (owner as ViewPager).currentItem = tab.position
            }

            // ViewPager2 is asked to scroll smoothly to the page matching the tab.
            4 -> {
                (owner as ViewPager2).setCurrentItem(tab.position, true)
            }
            5 -> {
                val fragment = owner as LoginPhoneFragment
                // Tab 0 sets tabState to 1 and posts a FocusFieldRunnable to searchInput, while
                // tab 1 sets 2 and posts to secondSearchInput. Posting defers the runnable until
                // the view processes its queued work.
                when (tab.position) {
                    0 ->{
                        fragment.viewModel.tabState.value = 1
                        (fragment.binding!! as LoginPhoneBinding).searchInput.post(FocusFieldRunnable(fragment, 2))
                    }
                    1 ->{
                        fragment.viewModel.tabState.value = 2
                        (fragment.binding!! as LoginPhoneBinding).secondSearchInput.post(FocusFieldRunnable(fragment, 3))
                    }
                }
            }
            6 -> {
                (owner as NatalChartFragment).progress.set(tab.position)
                // Only the first two tabs send an event; other positions just update progress.
                when(tab.position){
                    0-> Analytics.dispatchEvent("keys_to_your_chart_click", logFirebase = true)
                    1-> Analytics.dispatchEvent("planets_in_houses_click", logFirebase = true)
                }
            }
            else -> {
                // owner is taken as the RepeatType list behind the tabs and indexed by
                // tab.position, so a list shorter than the tab count throws
                // IndexOutOfBoundsException. The entry's value picks the event: an entry with
                // value 3 sends month_fortune, and values outside 1 to 4 send nothing.
                val pos = owner as List<RepeatType>
                when (pos[tab.position].value) {
                    1 -> Analytics.dispatchEvent("today_fortune", logFirebase = true)
                    2 -> Analytics.dispatchEvent("tomorrow_fortune", logFirebase = true)
                    3 -> Analytics.dispatchEvent("month_fortune", logFirebase = true)
                    4 -> Analytics.dispatchEvent("week_fortune", logFirebase = true)
                }
            }
        }
    }
}
