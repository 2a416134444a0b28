package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.viewpager2.widget.ViewPager2
import app.compose.callback.PageChangeListener
import app.databinding.MainTabBinding
import app.ui.navigation.TabChangedListener
import app.ui.navigation.TabSelectionHandler
import util.ScreenUtils
import java.lang.ref.WeakReference

class MainBottomNavigationBar : ConstraintLayout {
    private lateinit var weakParent: WeakReference<*>

    @JvmField
    val selectedTab = ObservableField(0)

    /** The pager this bar drives; held weakly so the bar does not keep it alive. */
    @JvmField
    var viewPagerRef: WeakReference<ViewPager2>? = null

    /** Moves the selection when the pager's page changes (PageChangeListener kind 7). */
    @JvmField
    val pageChangeCallback = PageChangeListener(this, 7)

    /**
     * Constructed during property initialisation, when the bar itself is not fully built yet.
     */
    val tabSelectionListener = TabSelectionHandler(this)

    /**
     * Inflates and attaches the tab layout as soon as the instance is created, before the
     * constructor body runs.
     */
    private val binding =
        MainTabBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A newly set listener is told the current tab at once, so it starts in sync without waiting
     * for a tap.
     */
    var onSelectedTabChangedListener: TabChangedListener? = null
        set(value) {
            field = value
            value?.also {
                it.selectTab(selectedTab.get() ?: 0)
            }
        }
    var onRedundantTapListener: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Badge counts for the live tab (0) and the message tab (1)
        val notificationCounts = List(2) { ObservableField(0) }

        // Lets children draw outside the bar's bounds.
        clipChildren = false

        // Sizes scale against a 390-unit-wide reference; on a 780px-wide screen the bar is 144px
        // tall with a 42px bottom margin.
        val scale = ScreenUtils.screenWidth(context) / 390f

        binding.tabBar.layoutParams.height = (72 * scale).toInt()
        val lastParams = binding.liveTabView.layoutParams as ConstraintLayout.LayoutParams
        lastParams.bottomMargin = (21 * scale).toInt()

        binding.selectedTab = selectedTab
        binding.tabListener = tabSelectionListener
        binding.liveCount = (notificationCounts[0])
        binding.messageCount = (notificationCounts[1])
    }

    /** Ties the bar to [viewPager]: taps move the pager and page changes move the selection. */
    fun setupWithPager2(viewPager: ViewPager2) {
        viewPagerRef = WeakReference(viewPager)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val redundantTapHandler: ((Int) -> Unit) = { tabIndex ->
        onRedundantTapListener?.also { it(tabIndex) }
    }
}
