/*
 * Declares the title bar and custom progress bar of a level-info screen and its LevelInfo
 * variable, leaving setLevel to a concrete subclass; it also implements RootProvider.
 */
package app.databinding;

import android.view.View;

import com.dormeren.app.ui.profile.entity.LevelInfo;
import com.dormeren.app.widgets.CustomProgressBar;
import com.dormeren.app.widgets.SimpleTitle;

public abstract class LevelInfoBinding extends androidx.databinding.ViewDataBinding implements app.binding.holder.RootProvider {
    public static final int bindViewPager;
    public LevelInfo levelInfo;
    public final SimpleTitle titleBar;
    public final CustomProgressBar progressBar;

    static {
        bindViewPager = 0;
    }

    public LevelInfoBinding(androidx.databinding.DataBindingComponent component, View view, SimpleTitle titleBar, CustomProgressBar progressBar) {
        // Zero local observable slots, so the base tracks no observable fields for this binding.
        super(component, view, 0);
        this.titleBar = titleBar;
        this.progressBar = progressBar;
    }

    public abstract void setLevel(LevelInfo levelInfo);
}
