/*
 * Base binding for a state layout wrapping a ViewPager2, with the post list view model held in
 * pageState. getViewModel and setViewModel are aliases that read pageState and forward to the
 * abstract setPageState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.posts.PostListViewModel;

import com.drake.statelayout.StateLayout;

public abstract class StatePagerBaseBinding extends ViewDataBinding {

    @Nullable
    public PostListViewModel pageState;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public StatePagerBaseBinding(DataBindingComponent bindingComponent, View root, StateLayout stateLayout, ViewPager2 viewPager) {
        // Reserves two local observable field slots for subclasses.
        super(bindingComponent, root, 2);
        this.stateLayout = stateLayout;
        this.viewPager = viewPager;
    }

    /**
     * setViewModel forwards here, so the subclass implementation handles both names.
     */
    public abstract void setPageState(@Nullable PostListViewModel pageState);

    /** The story browser sets its view model under this name. */
    @Nullable
    public final PostListViewModel getViewModel() {
        return pageState;
    }

    public final void setViewModel(@Nullable PostListViewModel viewModel) {
        setPageState(viewModel);
    }

    /** Inflates fragment_story_browser; its generated binding comes from the app's DataBinderMapperImpl. */
    public static StatePagerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has no effect and the view is returned unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_story_browser, root, attachToRoot);
    }
}
