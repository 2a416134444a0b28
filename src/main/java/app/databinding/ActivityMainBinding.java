/*
 * Gives the main screen's root, tab pager and bottom bar as final fields, found once at inflation.
 * getRoot returns that same root, so the holder works wherever a RootProvider is expected.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.holder.RootProvider;

import com.dormeren.app.R;
import com.dormeren.app.widgets.MainBottomNavigationBar;

/**
 * Plain view holder for activity_main: the tab pager and the bottom navigation bar.
 */
public final class ActivityMainBinding implements RootProvider {

    public final View rootView;

    public final ViewPager2 mainViewPager;

    public final MainBottomNavigationBar mainBottomNavigationBar;

    public ActivityMainBinding(View rootView, ViewPager2 mainViewPager, MainBottomNavigationBar mainBottomNavigationBar) {
        this.rootView = rootView;
        this.mainViewPager = mainViewPager;
        this.mainBottomNavigationBar = mainBottomNavigationBar;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches rootView itself; a missing id leaves
        // that field null.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.main_view_pager), root.findViewById(R.id.main_bottom_navigation_bar));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
