/*
 * Inflates the tarot page and keeps the tab strip and pager that the fragment works with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_tarot: the tabs (AI spread, daily fortune) over their pages.
 */
public final class FragmentTarotBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    private FragmentTarotBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 vpContent) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTarotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached below, and only on request,
        // so inflate always returns the inflated LinearLayout.
        View root = inflater.inflate(R.layout.fragment_tarot, parent, false);
        if (attachToParent) parent.addView(root);
        // Both views are looked up by id under the root; the cast throws if the layout's root
        // element stops being a LinearLayout.
        return new FragmentTarotBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.tab_layout),
                ViewBindings.findChildViewById(root, R.id.vp_content));
    }
}
