/*
 * Shows notifications in two swipeable pages, a notification list and a conversation list, under
 * tabs with custom views. setupViews builds the pages and tabs, then links tab clicks, page swipes
 * and PageLiveData.currentPage so that each one moves the same selection. It also opens the
 * settings screen from the title bar and logs a bell click.
 */
package com.dormeren.app.ui.notification

import app.analytics2.Analytics
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.message.ConversationListFragment
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import app.databinding.NotificationHistoryBinding
import state.PageLiveData

/**
 * 通知历史
 */
class NotificationHistoryActivity : SimpleActivity<NotificationHistoryBinding>() {

    /**
     * Order matches the pages built in setupViews: index 0 is activities over
     * NotificationListFragment, and index 1 is messages over ConversationListFragment.
     */
    @JvmField
    val tabTitles = arrayOf(R.string.activities, R.string.messages)
    /**
     * Count view of the messages tab, set in setupViews only for index 1.
     */
    @JvmField
    var messageCountView: AppCompatTextView? = null

    override fun createBinding() = NotificationHistoryBinding.inflate(layoutInflater)

    /**
     * Transparent status bar with light icons over the content, and a dark green navigation bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(R.color.c_green_dark)
            .keyboardEnable(false)
            .init()
    }

    override fun setupViews() {
        binding!!.simpleTitle.setRightListener {
            startActivity(Intent(this@NotificationHistoryActivity, NotificationSettingActivity::class.java))
        }
        // createFragment returns these same instances, so their order must match tabTitles.
        val fragments = arrayListOf<Fragment>().apply {
            add(NotificationListFragment())
            add(ConversationListFragment())
        }
        binding!!.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }

        for ((i, titleRes) in tabTitles.withIndex()) {
            binding!!.tabLayout.addTab(
                binding!!.tabLayout.newTab().apply {
                    // Inflated without attaching so that TabLayout becomes the parent; a layout
                    // with no R.id.title view throws at the !!.
                    customView = LayoutInflater.from(this@NotificationHistoryActivity)
                        .inflate(R.layout.tab_conversation, binding!!.rootView, false).apply {
                            findViewById<AppCompatTextView>(R.id.title)!!.setText(titleRes)
                            if (i == 1) {
                                messageCountView = findViewById(R.id.count)
                            }
                        }
                })
        }
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding!!.vpContent.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding!!.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(position))
            }
        })
        // Lets other screens switch tabs by posting an index; any value other than 0 or 1 makes
        // getTabAt return null, and the !! throws.
        PageLiveData.currentPage.observe(this) { position ->
            binding!!.tabLayout.getTabAt(position)!!.select()
        }

        // 点击
        Analytics.dispatchEvent("bell_clicked")
        // Both analytics calls fire each time setupViews runs.
        Analytics.submitCustomEvent(mapOf("event_type" to "bell_clicked"))
    }
}
