package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;
import com.google.android.material.tabs.TabLayout;

import app.binding.holder.RootProvider;

/**
 * Views of activity_service_orders (a healer's service orders): the title, the status tabs and
 * the pager of order lists.
 */
public final class ActivityServiceOrdersBinding implements RootProvider {

    public final LinearLayout root;
    public final SimpleTitle simpleTitle;
    public final TabLayout tabLayout;
    public final ViewPager2 vpContent;

    public ActivityServiceOrdersBinding(LinearLayout root, SimpleTitle simpleTitle, TabLayout tabLayout, ViewPager2 vpContent) {
        this.root = root;
        this.simpleTitle = simpleTitle;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivityServiceOrdersBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_service_orders, null, false);
        return new ActivityServiceOrdersBinding((LinearLayout) root, root.findViewById(R.id.simpleTitle),
                root.findViewById(R.id.tabLayout), root.findViewById(R.id.vpContent));
    }
}
