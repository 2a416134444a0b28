/*
 * Handles a tab tap for the bottom navigation bar. A new position updates the bar's selected tab,
 * tells the bar's listener and moves the pager. Tapping the current position goes to the
 * redundant-tap listener instead.
 */
package app.ui.navigation;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.widgets.MainBottomNavigationBar;

import java.lang.ref.Reference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabSelectionHandler implements TabChangedListener {
    public final MainBottomNavigationBar navigationBar;

    public TabSelectionHandler(MainBottomNavigationBar mainBottomNavigationBar) {
        this.navigationBar = mainBottomNavigationBar;
    }

    @Override
    public final void selectTab(int tabPosition) {
        MainBottomNavigationBar navigationBar = this.navigationBar;
        Integer selected = navigationBar.selectedTab.get();
        // A null selection counts as a change, so the first tap always selects. For example, with
        // tab 2 selected, tapping 0 takes this branch and tapping 2 skips it.
        if (selected == null || tabPosition != selected.intValue()) {
            navigationBar.selectedTab.set(tabPosition);
            TabChangedListener onSelectedTabChangedListener = navigationBar.getOnSelectedTabChangedListener();
            if (onSelectedTabChangedListener != null) {
                onSelectedTabChangedListener.selectTab(tabPosition);
            }
            Reference viewPagerRef = navigationBar.viewPagerRef;
            if (viewPagerRef != null) {
                // The pager is held through a Reference that may have been cleared, so both the
                // reference and its target are checked.
                ViewPager2 pager = (ViewPager2) viewPagerRef.get();
                if (pager != null) {
                    // Passing false jumps straight to the page without a smooth scroll.
                    pager.setCurrentItem(tabPosition, false);
                }
            }
            return;
        }
        // The tab that is already selected was tapped again.
        Function1<Integer, Unit> onRedundantTapListener = navigationBar.getOnRedundantTapListener();
        if (onRedundantTapListener != null) {
            onRedundantTapListener.invoke(Integer.valueOf(tabPosition));
        }
    }
}
