package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a Compose host and two lists; there are no variables and no observed fields.
 */
public abstract class ComposeRecyclerBinding extends r_2 {

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondListView;

    public ComposeRecyclerBinding(f_2 bindingComponent, View root, ComposeView composeView, RecyclerView listView, RecyclerView secondListView) {
        // 0 means this layout tracks no observable fields.
        super(0, root, bindingComponent);
        this.composeView = composeView;
        this.listView = listView;
        this.secondListView = secondListView;
    }

}
