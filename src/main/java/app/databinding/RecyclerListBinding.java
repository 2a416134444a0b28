/*
 * Holds the root LinearLayout and RecyclerView of the birth chart page, and inflates that layout
 * by hand instead of through a generated binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.holder.RootProvider;

public final class RecyclerListBinding implements RootProvider {

    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {

        this.root = root;

        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The birth chart's planet list, by its view id. */
    public final RecyclerView getPlanetaryPlacements() {
        return recyclerView;
    }

    /** The birth chart page (fragment_birth_chart): the list of planetary placements. */
    public static RecyclerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dormeren.app.R.layout.fragment_birth_chart, parent, false);
        // Inflating with attachToParent false and adding afterwards still lets the parent supply
        // layout params. A true flag with a null parent would throw from addView.
        if (attachToParent) parent.addView(root);
        // The cast requires the layout root to be a LinearLayout. A missing planetaryPlacements id
        // would leave recyclerView null rather than fail here.
        return new RecyclerListBinding((LinearLayout) root, root.findViewById(com.dormeren.app.R.id.planetaryPlacements));
    }
}
