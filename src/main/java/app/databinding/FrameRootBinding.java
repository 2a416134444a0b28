/*
 * Holds a FrameLayout and returns it as the root view that RootProvider requires, with no data
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.holder.RootProvider;

public final class FrameRootBinding implements RootProvider {
    public final FrameLayout rootView;

    public FrameRootBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
