/*
 * Holds a Compose host view and two RecyclerViews found in a bound layout, and exposes the two
 * lists under a second set of accessor names as well as through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComposeRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondListView;

    public ComposeRecyclerBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, RecyclerView listView, RecyclerView secondListView) {
        // Passes 0 local observable fields to ViewDataBinding, so this base tracks no observable
        // fields of its own.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.listView = listView;
        this.secondListView = secondListView;
    }

    /** The community header's lists by their ids (followingRecyclerview, recommendTagList). */
    public final RecyclerView getFollowingRecyclerview() {
        return listView;
    }

    /**
     * Returns the same view as the secondListView field.
     */
    public final RecyclerView getRecommendTagList() {
        return secondListView;
    }

}
