/*
 * View binding for a simple title bar rooted in a FrameLayout: bind looks up five required
 * children by id and returns a holder of them, and getRoot exposes the frame through RootProvider.
 * It has no variables and no rebinding, so the references stay fixed from bind onward.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;

import com.dormeren.app.R;

public final class SimpleBarBinding implements RootProvider {

    public final FrameLayout root;

    public final AppCompatImageView backButton;

    public final AppCompatTextView leftMenu;

    public final AppCompatTextView menu;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView title;

    /**
     * Parameters are positional (back button, left menu, menu, right icon, title), and bind passes
     * them in that order.
     */
    public SimpleBarBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView3) {
        this.root = frameLayout;
        this.backButton = appCompatImageView;
        this.leftMenu = appCompatTextView;
        this.menu = appCompatTextView2;
        this.rightIcon = appCompatImageView2;
        this.title = appCompatTextView3;
    }

    public static SimpleBarBinding bind(FrameLayout frameLayout) {
        // Children are looked up in a fixed order and id is updated before each lookup, so when
        // one is missing id still names that child; for example, a missing simple_bar_menu stops
        // the chain there and the exception message names simple_bar_menu.
        int id = R.id.simple_bar_back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, id);
        if (appCompatImageView != null) {
            id = R.id.simple_bar_left_menu;
            AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, id);
            if (appCompatTextView != null) {
                id = R.id.simple_bar_menu;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, id);
                if (appCompatTextView2 != null) {
                    id = R.id.simple_bar_right_icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, id);
                    if (appCompatImageView2 != null) {
                        id = R.id.simple_bar_title;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(frameLayout, id);
                        if (appCompatTextView3 != null) {
                            return new SimpleBarBinding(frameLayout, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatImageView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(frameLayout.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
