/*
 * Hand-written view binding for a layout whose root is a ConstraintLayout holding one SimpleTitle.
 * inflate creates the view, optionally adds it to the parent, and looks up the title bar by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.holder.RootProvider;

import com.dormeren.app.widgets.SimpleTitle;

public final class SimpleTitleBinding implements RootProvider {

    public final ConstraintLayout rootView;

    public final SimpleTitle titleBar;

    public SimpleTitleBinding(ConstraintLayout rootView, SimpleTitle titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    /** The Pix add screen (fragment_add_pix): the title bar alone. */
    public static SimpleTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView has the same result as passing
        // attachToParent to the inflater. With attachToParent true, the parent must not be null.
        View root = inflater.inflate(com.dormeren.app.R.layout.fragment_add_pix, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast throws if the layout root is not a ConstraintLayout. findChildViewById returns
        // null when no titleBar child exists, so titleBar may be null.
        return new SimpleTitleBinding((ConstraintLayout) root,
                androidx.viewbinding.ViewBindings.findChildViewById(root, com.dormeren.app.R.id.titleBar));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
