/*
 * Holds the views of the bottom-menu dialog after one inflate call, so the dialog code can fill
 * the title and the list. The layout is inflated detached, so the caller must add getRoot to a
 * window or parent itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of dialog_bottom_menu: an optional title bar, the menu list and the dismiss row.
 */
public final class DialogBottomMenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout titleLayout;
    public final AppCompatTextView titleView;
    public final RecyclerView menuList;
    public final AppCompatTextView menuDismiss;

    private DialogBottomMenuBinding(LinearLayout rootView, LinearLayout titleLayout, AppCompatTextView titleView, RecyclerView menuList, AppCompatTextView menuDismiss) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.menuList = menuList;
        this.menuDismiss = menuDismiss;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBottomMenuBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes get no parent to apply to and
        // are dropped.
        View root = inflater.inflate(R.layout.dialog_bottom_menu, null, false);
        // The root must be a LinearLayout or this cast throws; each child is found by its id below
        // the root.
        return new DialogBottomMenuBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.title_layout),
                ViewBindings.findChildViewById(root, R.id.title_view),
                ViewBindings.findChildViewById(root, R.id.menu_list),
                ViewBindings.findChildViewById(root, R.id.menu_dismiss));
    }
}
