package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the sheet's views with no binding logic; the same views are returned each time and never
 * rebound.
 */
public final class BottomSheetBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatButton startButton;
    public final NestedScrollView scrollView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final FrameLayout container;

    public BottomSheetBinding(LinearLayout rootView,
                               AppCompatButton startButton,
                               NestedScrollView scrollView,
                               AppCompatTextView titleText,
                               AppCompatTextView subtitleText,
                               FrameLayout container) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        // The root is the LinearLayout passed to the constructor, not a separately inflated view.
        return rootView;
    }

}
