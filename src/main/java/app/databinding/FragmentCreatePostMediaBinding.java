/*
 * Inflates the create-post media page and keeps its type tabs and pager for the owning fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of fragment_create_post_media: the create-post type tabs over their pager. */
public final class FragmentCreatePostMediaBinding implements ViewBinding {
    /**
     * This field is private with a public getter, unlike the other fields, so callers reach the
     * root only through getRoot.
     */
    private final View rootView;
    public final TabLayout createTypeTabs;
    public final ViewPager2 viewPager;

    private FragmentCreatePostMediaBinding(View rootView, TabLayout createTypeTabs, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.createTypeTabs = createTypeTabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCreatePostMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_post_media, parent, attachToParent);
        // The views are found with findViewById, which returns null for a missing id, so the tabs
        // and pager fields are null if the layout lacks them.
        return new FragmentCreatePostMediaBinding(root, root.findViewById(R.id.createTypeTabs), root.findViewById(R.id.viewPager));
    }
}
