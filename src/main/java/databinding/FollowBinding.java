package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.widgets.SimpleTitle;
import com.google.android.material.tabs.TabLayout;

import app.binding.holder.RootProvider;

/**
 * Views of activity_follow (a user's followers and following): the title, the tabs and the pager.
 * FollowActivity finds them and builds this holder itself.
 */
public final class FollowBinding implements RootProvider {

    public final ConstraintLayout root;
    public final SimpleTitle simpleTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    public FollowBinding(ConstraintLayout root, SimpleTitle simpleTitle, TabLayout tabLayout, ViewPager2 vpContent) {
        this.root = root;
        this.simpleTitle = simpleTitle;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
