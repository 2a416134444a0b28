/*
 * Inflates the audience chart layout detached, keeps its root and placements list, and exposes the
 * root through RootProvider.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;

import app.binding.holder.RootProvider;

/**
 * Views of activity_one_on_one_audience_chart (a one-on-one audience's birth chart): the list of
 * planetary placements.
 */
public final class OneOnOneAudienceChartBinding implements RootProvider {

    public final LinearLayout root;
    public final RecyclerView planetaryPlacements;

    public OneOnOneAudienceChartBinding(LinearLayout root, RecyclerView planetaryPlacements) {
        this.root = root;
        this.planetaryPlacements = planetaryPlacements;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static OneOnOneAudienceChartBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are dropped until it is added
        // somewhere.
        View root = inflater.inflate(R.layout.activity_one_on_one_audience_chart, null, false);
        // The root must be a LinearLayout or the cast throws; findViewById returns null if the
        // list id is absent.
        return new OneOnOneAudienceChartBinding((LinearLayout) root, root.findViewById(R.id.planetaryPlacements));
    }
}
