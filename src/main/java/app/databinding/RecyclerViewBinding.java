/*
 * Wraps fragment_recyclerview for callers that only need its list: inflate builds the view tree
 * and returns a binding that holds the root and the RecyclerView found under it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormeren.app.R;

/** View binding of fragment_recyclerview: a page that is one list. */
public final class RecyclerViewBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private RecyclerViewBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, attachToParent);
        // findViewById also checks the root itself, and it returns null, not an error, when no
        // view has that id.
        return new RecyclerViewBinding(root, root.findViewById(R.id.recyclerView));
    }
}
