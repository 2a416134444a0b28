/*
 * Inflates the video page list layout and finds its title bar, refresh layout and list once. It
 * also keeps a public view model field that callers write and read directly, with no setter logic.
 */
package databinding;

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

import app.flow3.KeywordSearchViewModel;

/**
 * View binding of fragment_video_page_list: the title bar over the refreshable video page list.
 */
public final class RefreshListBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot hands callers the root without a cast.
     */
    public final LinearLayout rootView;
    public final SimpleTitle titleBar;
    public final PageRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /** The search view model the page shows. */
    public KeywordSearchViewModel viewModel;

    private RefreshListBinding(LinearLayout rootView, SimpleTitle titleBar, PageRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so parent only lends layout params; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_video_page_list, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast throws for a root that is not a LinearLayout, and an id the layout lacks leaves
        // its field null.
        return new RefreshListBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.titleBar),
                ViewBindings.findChildViewById(root, R.id.refreshLayout),
                ViewBindings.findChildViewById(root, R.id.recyclerView));
    }
}
