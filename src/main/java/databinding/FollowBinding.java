/*
 * Holds the follow screen's root, title bar, tab strip and pager as plain fields. It exposes the
 * root through RootProvider, so shared code can reach it without knowing the layout type.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.widgets.SimpleTitle;
import com.google.android.material.tabs.TabLayout;

import app.binding.holder.RootProvider;

/**
 * View binding of activity_follow: the title bar, the followers/following tabs and their pager.
 * FollowActivity looks the views up itself and hands them in.
 */
public final class FollowBinding implements RootProvider {
    public final ConstraintLayout rootView;
    public final SimpleTitle simpleTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    /**
     * Stores the views exactly as given, with no id lookup or null check, so the caller decides
     * where each one comes from.
     */
    public FollowBinding(ConstraintLayout rootView, SimpleTitle simpleTitle, TabLayout tabLayout, ViewPager2 vpContent) {
        this.rootView = rootView;
        this.simpleTitle = simpleTitle;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
