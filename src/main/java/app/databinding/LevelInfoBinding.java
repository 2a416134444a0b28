package app.databinding;

import android.view.View;

import com.dormeren.app.ui.profile.entity.LevelInfo;
import com.dormeren.app.widgets.CustomProgressBar;
import com.dormeren.app.widgets.SimpleTitle;

/**
 * Base binding for the level-info screen. Subclasses store the level and rebind it.
 */
public abstract class LevelInfoBinding extends androidx.databinding.r_2 {
    public static final int bindViewPager;
    public LevelInfo levelInfo;
    public final SimpleTitle titleBar;
    public final CustomProgressBar progressBar;

    static {
        // Always 0. Nothing in this class reads it.
        bindViewPager = 0;
    }

    public LevelInfoBinding(androidx.databinding.f_2 component, View view, SimpleTitle titleBar, CustomProgressBar progressBar) {
        super(0, view, component);
        this.titleBar = titleBar;
        this.progressBar = progressBar;
    }

    /**
     * Implementations are expected to store levelInfo and schedule a rebind.
     */
    public abstract void setLevel(LevelInfo levelInfo);
}
