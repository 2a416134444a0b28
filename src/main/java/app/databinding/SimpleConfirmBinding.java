/*
 * Inflates dialog_simple_confirm without a parent and exposes the title text, the subtitle text
 * and the button row. The dialog can fill the texts and add its buttons before it shows the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of dialog_simple_confirm: a title, a subtitle and the row the dialog adds its
 * buttons to.
 */
public final class SimpleConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView dialogTopTitle;
    public final AppCompatTextView dialogSubtitle;
    public final LinearLayout dialogButtons;

    private SimpleConfirmBinding(LinearLayout rootView, AppCompatTextView dialogTopTitle, AppCompatTextView dialogSubtitle, LinearLayout dialogButtons) {
        this.rootView = rootView;
        this.dialogTopTitle = dialogTopTitle;
        this.dialogSubtitle = dialogSubtitle;
        this.dialogButtons = dialogButtons;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SimpleConfirmBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's own layout_ attributes unapplied, and the cast below
        // requires a LinearLayout root.
        View root = inflater.inflate(R.layout.dialog_simple_confirm, null, false);
        // Each child lookup returns null instead of throwing when its id is missing from the
        // layout.
        return new SimpleConfirmBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.dialog_top_title),
                ViewBindings.findChildViewById(root, R.id.dialog_subtitle),
                ViewBindings.findChildViewById(root, R.id.dialog_buttons));
    }
}
