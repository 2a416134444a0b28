/*
 * Hand-written view binding for the live web-cart sheet. inflate() builds the layout, checks that
 * every required child exists and wraps the children in this holder. All fields are final and set
 * once. getRoot returns the LinearLayout root for code that accepts any RootProvider.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.binding.holder.RootProvider;
import com.dormeren.app.R;

/**
 * View binding for the live room's web cart sheet (fragment_live_web_cart): back/close icon, page
 * title, close button, title text and the cart's web view.
 */
public final class LiveCartBinding implements RootProvider {
    public final LinearLayout rootView;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView webTitle;
    public final AppCompatTextView leftButton;
    public final AppCompatTextView titleText;
    public final WebView webView;

    public LiveCartBinding(LinearLayout rootView, AppCompatImageView backIcon, AppCompatTextView webTitle,
            AppCompatTextView leftButton, AppCompatTextView titleText, WebView webView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.webTitle = webTitle;
        this.leftButton = leftButton;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching even when attachToParent is true. The parent still supplies
        // layout params, and the root view, not the parent, is what is returned. Attaching
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_web_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order of these ids fixes each view's index in the array and so the cast applied to
        // it below; for example, index 4 must be the web view.
        int[] ids = {R.id.back_icon, R.id.web_title, R.id.left_button, R.id.title_text, R.id.web_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Stops at the first id not found and reports its resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new LiveCartBinding((LinearLayout) root, (AppCompatImageView) views[0], (AppCompatTextView) views[1],
                (AppCompatTextView) views[2], (AppCompatTextView) views[3], (WebView) views[4]);
    }
}
