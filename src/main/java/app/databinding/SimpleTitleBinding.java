package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.SimpleTitle;

/**
 * Plain view holder with no data binding; it only exposes the root and the title bar.
 */
public final class SimpleTitleBinding implements RootProvider {

    public final ConstraintLayout rootView;

    public final SimpleTitle titleBar;

    public SimpleTitleBinding(ConstraintLayout rootView, SimpleTitle titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
