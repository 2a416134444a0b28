/*
 * Inflates the single container that a bottom dialog hosts its pages in, and wraps it for
 * view-binding access.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dormeren.app.R;

/**
 * View binding of dialog_fragment_root: the container (dialogRoot) a bottom dialog shows its pages in.
 */
public final class DialogFragmentRootBinding implements ViewBinding {
    public final FrameLayout rootView;

    private DialogFragmentRootBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; addView below attaches the view only when
        // asked, so the inflated FrameLayout itself is always returned.
        View root = inflater.inflate(R.layout.dialog_fragment_root, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogFragmentRootBinding((FrameLayout) root);
    }
}
