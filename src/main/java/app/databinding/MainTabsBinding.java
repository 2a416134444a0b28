/*
 * Abstract ViewDataBinding for a tabbed main screen: it keeps a logo, header and footer frames, a
 * TabLayout and a ViewPager2, plus one NotificationViewModel variable set through an abstract
 * setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.notification.NotificationViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public abstract void setViewModel(NotificationViewModel viewModel);

    public final AppCompatImageView logo;
    public final FrameLayout headerFrame;
    public final FrameLayout footerFrame;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public NotificationViewModel viewModel;

    public MainTabsBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView logo,
            FrameLayout headerFrame,
            FrameLayout footerFrame,
            TabLayout tabs,
            ViewPager2 pager
    ) {
        // One local observable slot (id 0) is reserved, enough for a single registration by the
        // subclass.
        super(bindingComponent, root, 1);
        this.logo = logo;
        this.headerFrame = headerFrame;
        this.footerFrame = footerFrame;
        this.tabs = tabs;
        this.pager = pager;
    }
}
