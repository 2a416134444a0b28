/*
 * Holds the views of the house cusp detail sheet so callers reach them as fields instead of
 * looking them up by id. inflate builds the view tree, finds each child by id once and hands them
 * to the constructor. getRoot and the named getters then return those same stored views, with the
 * getters offering them under their layout id names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

public final class BottomSheetBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatButton startButton;
    public final NestedScrollView scrollView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final FrameLayout container;

    public BottomSheetBinding(LinearLayout rootView,
                               AppCompatButton startButton,
                               NestedScrollView scrollView,
                               AppCompatTextView titleText,
                               AppCompatTextView subtitleText,
                               FrameLayout container) {
        // The constructor only stores references and does no lookups or null checks, so a view
        // that is missing from the layout stays null here.
        this.rootView = rootView;
        this.startButton = startButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The views under their ids in dialog_chart_cusps_detail. The constructor takes them in the order of their ids
     * (btnGoToAlleria, contentLayout, detailDes, detailTitle, loadingLayout), so titleText holds detailDes.
     */
    public final AppCompatTextView getDetailTitle() {
        return subtitleText;
    }

    public final AppCompatTextView getDetailDes() {
        return titleText;
    }

    public final FrameLayout getLoadingLayout() {
        return container;
    }

    public final AppCompatButton getBtnGoToAlleria() {
        return startButton;
    }

    /** The detail's content (the scroll view) that replaces the loading layout once the text is in. */
    public final NestedScrollView getContentLayout() {
        return scrollView;
    }

    /** The house cusp detail sheet (dialog_chart_cusps_detail). */
    public static BottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated sheet itself (attaching would
        // make inflate return the parent), while parent still supplies the layout params; the view
        // is then added by hand when attachToParent is true.
        View root = inflater.inflate(com.dormeren.app.R.layout.dialog_chart_cusps_detail, parent, false);
        if (attachToParent) parent.addView(root);
        // The layout's top view must be a LinearLayout for this cast, and findViewById leaves a
        // field null if its id is absent from the layout.
        return new BottomSheetBinding((LinearLayout) root, root.findViewById(com.dormeren.app.R.id.btnGoToAlleria),
                root.findViewById(com.dormeren.app.R.id.scrollView), root.findViewById(com.dormeren.app.R.id.detailDes),
                root.findViewById(com.dormeren.app.R.id.detailTitle), root.findViewById(com.dormeren.app.R.id.loadingLayout));
    }
}
