/*
 * Wraps a layout root so callers can reach it through RootProvider, with getRoot casting it by
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.holder.RootProvider;

public final class ViewBindingWrapper implements RootProvider {
    // 0 and 1 wrap a FrameLayout root, any other value a ConstraintLayout root
    public final int variant;
    public final ViewGroup root;
    /**
     * Set only by the two-argument constructor; null for instances built with the five-argument
     * one.
     */
    public AppCompatTextView countCount;

    public ViewBindingWrapper(ViewGroup root, AppCompatButton button, View firstView, View secondView, int variant) {
        this.variant = variant;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        // A root whose type does not match the variant throws ClassCastException here, not in the
        // constructor.
        switch (variant) {
            case 0:
                return (FrameLayout) this.root;
            case 1:
                return (FrameLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    public ViewBindingWrapper(FrameLayout root, AppCompatTextView textView) {
        this.variant = 1;
        this.root = root;
        this.countCount = textView;
    }

    /** The check-in success dialog: a FrameLayout root holding the count text. */
    public static ViewBindingWrapper inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not applied; the caller decides
        // where the view goes.
        View root = inflater.inflate(com.dormeren.app.R.layout.dialog_daily_check_in_success, null, false);
        // findViewById returns null if the layout lacks the id, which leaves countCount null.
        return new ViewBindingWrapper((FrameLayout) root, (AppCompatTextView) root.findViewById(com.dormeren.app.R.id.countCount));
    }
}
