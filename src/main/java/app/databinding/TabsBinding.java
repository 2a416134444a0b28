/*
 * Abstract binding for a tabbed screen: a TabLayout over a ViewPager2, a header row with a text
 * and an icon on each side, and a content frame. A CreatePostViewModel is held as the pagerAdapter
 * variable, whose setter a subclass implements. The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.post.publish.CreatePostViewModel;

public abstract class TabsBinding extends ViewDataBinding {

    // views
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final AppCompatTextView leftText;
    public final AppCompatTextView rightText;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayout tabContainer;
    public final FrameLayout contentContainer;

    // variables
    public CreatePostViewModel pagerAdapter;
    public static final int sNoValue = 0;

    // Constructor
    public TabsBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager2 viewPager, AppCompatTextView leftText, AppCompatTextView rightText, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout tabContainer, FrameLayout contentContainer) {
        // 2 sizes the table of observed local fields, so a subclass can register observers only
        // under ids 0 and 1.
        super(bindingComponent, root, 2);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabContainer = tabContainer;
        this.contentContainer = contentContainer;
    }

    public abstract void setPagerAdapter(CreatePostViewModel pagerAdapter);
}
