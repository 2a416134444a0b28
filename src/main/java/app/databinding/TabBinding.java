/*
 * Holds references to a tab page's views: a TabLayout, title, subtitle and count texts, and a
 * bottom bar with a next button. It also declares the HealerQuery variable that a concrete
 * subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.healer.HealerQuery;

public abstract class TabBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;

    public HealerQuery viewModel;

    public final AppCompatButton nextButton;
    public final LinearLayout bottomBar;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView countText;

    public TabBinding(DataBindingComponent bindingComponent, View view, AppCompatButton nextButton, LinearLayout bottomBar,
                      TabLayout tabLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText) {
        // Zero local field slots means this binding registers no observed sources of its own.
        super(bindingComponent, view, 0);
        this.nextButton = nextButton;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public abstract void setViewModel(HealerQuery viewModel);
}
