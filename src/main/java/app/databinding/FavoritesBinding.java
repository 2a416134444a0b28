/*
 * Inflates the favourites screen and keeps its title bar, tab strip and pager. The one-argument
 * inflate passes no parent and no attach, so the root comes back detached for the caller to
 * install.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.widgets.SimpleTitle;
import com.google.android.material.tabs.TabLayout;

import app.binding.holder.RootProvider;

/**
 * Plain view holder for activity_favorites: title bar, tabs (healers, posts) and the page container.
 */
public final class FavoritesBinding implements RootProvider {
    public final LinearLayout rootView;
    public final SimpleTitle simpleTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    public FavoritesBinding(LinearLayout linearLayout, SimpleTitle simpleTitle, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.simpleTitle = simpleTitle;
        this.tabLayout = tabLayout;
        this.vpContent = viewPager2;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent params and no attach.
        return inflate(inflater, null, false);
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate itself never attaches the view; addView below does that, so the returned root is
        // always the layout's own LinearLayout.
        View root = inflater.inflate(com.dormeren.app.R.layout.activity_favorites, parent, false);
        // attachToParent set to true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        return new FavoritesBinding((LinearLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.simple_title),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.tab_layout),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.vp_content));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
