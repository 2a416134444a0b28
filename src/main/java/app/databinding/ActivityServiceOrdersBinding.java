/*
 * Holds the service orders screen's title bar, status tabs and pager as final fields, found once
 * at inflation. The layout's root is a LinearLayout, and callers reach each view through its
 * field.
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
 * Plain view holder for activity_service_orders: title bar, status tabs and the page container.
 */
public final class ActivityServiceOrdersBinding implements RootProvider {
    public final LinearLayout rootView;
    public final SimpleTitle simpleTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    public ActivityServiceOrdersBinding(LinearLayout linearLayout, SimpleTitle simpleTitle, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.simpleTitle = simpleTitle;
        this.tabLayout = tabLayout;
        this.vpContent = viewPager2;
    }

    public static ActivityServiceOrdersBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    public static ActivityServiceOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false and then added by hand. The root itself is
        // returned, never the parent, while a given parent still supplies the root's layout
        // params.
        View root = inflater.inflate(com.dormeren.app.R.layout.activity_service_orders, parent, false);
        // When attachToParent is true, the parent must not be null.
        if (attachToParent) parent.addView(root);
        // The layout's root must be a LinearLayout; a child whose id is missing leaves that field
        // null.
        return new ActivityServiceOrdersBinding((LinearLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.simple_title),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.tab_layout),
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.vp_content));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
