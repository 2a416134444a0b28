/*
 * Inflates activity_reports without a parent and hands out its title bar, refresh layout and list.
 * The activity can then set the root as its content and fill the list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;
import com.drake.brv.PageRefreshLayout;

/**
 * View binding of activity_reports: the title bar over the refreshable list of report orders.
 */
public final class ReportsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SimpleTitle simpleTitle;
    public final PageRefreshLayout pageRefreshLayout;
    public final RecyclerView recyclerView;

    private ReportsBinding(LinearLayout rootView, SimpleTitle simpleTitle, PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.simpleTitle = simpleTitle;
        this.pageRefreshLayout = pageRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReportsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied. The root must be a
        // LinearLayout, or the cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_reports, null, false);
        // findChildViewById searches only below the root and returns null for a missing id, so a
        // field can be null without any error here.
        return new ReportsBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.simpleTitle),
                ViewBindings.findChildViewById(root, R.id.pageRefreshLayout),
                ViewBindings.findChildViewById(root, R.id.recyclerView));
    }
}
