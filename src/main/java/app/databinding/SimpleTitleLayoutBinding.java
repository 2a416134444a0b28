package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.widgets.SimpleTitle;

import app.binding.holder.RootProvider;

/**
 * Plain view holder without data binding; the root frame is what the host attaches.
 */
public final class SimpleTitleLayoutBinding implements RootProvider {
    public final LinearLayout bottomRow;
    public final FrameLayout container;
    public final FrameLayout rootView;
    public final LinearLayout middleRow;
    public final LinearLayout topRow;
    public final SimpleTitle titleBar;
    public final AppCompatTextView subtitle;

    /**
     * Arguments follow the layout order: root, three rows top to bottom, content container, title
     * bar, subtitle.
     */
    public SimpleTitleLayoutBinding(FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, FrameLayout frameLayout2, SimpleTitle simpleTitle, AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.topRow = linearLayout;
        this.middleRow = linearLayout2;
        this.bottomRow = linearLayout3;
        this.container = frameLayout2;
        this.titleBar = simpleTitle;
        this.subtitle = appCompatTextView;
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
