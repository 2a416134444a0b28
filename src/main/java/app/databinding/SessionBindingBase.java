/*
 * Declares the views of the start-a-session sheet and the abstract setter for its HealerQuery. The
 * concrete binding comes from DataBindingUtil for the layout and fills viewModel through
 * setViewModel. Callers inflate through the static inflate, then read the views directly or
 * through the dialog's aliases.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.healer.HealerQuery;

import com.google.android.material.tabs.TabLayout;

/**
 * Start-a-session sheet: session type tabs, times, people count, description, the web page info row
 * and the start button; viewModel is the session being started.
 */
public abstract class SessionBindingBase extends ViewDataBinding {
    public final AppCompatButton btnStartNow;
    public final LinearLayout layoutWebpageInfo;
    public final TabLayout tabLayout;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvPoepleCount;
    public final AppCompatTextView tvTimes;
    public HealerQuery viewModel;

    public SessionBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton btnStartNow, LinearLayout layoutWebpageInfo,
                              TabLayout tabLayout, AppCompatTextView tvDesc, AppCompatTextView tvPoepleCount, AppCompatTextView tvTimes) {
        // No observable local fields are reserved, so nothing here rebinds on its own; changes
        // arrive through setViewModel.
        super(bindingComponent, root, 0);
        this.btnStartNow = btnStartNow;
        this.layoutWebpageInfo = layoutWebpageInfo;
        this.tabLayout = tabLayout;
        this.tvDesc = tvDesc;
        this.tvPoepleCount = tvPoepleCount;
        this.tvTimes = tvTimes;
    }

    public abstract void setViewModel(HealerQuery viewModel);

    /** The views under the other names the start-a-session dialog uses. */
    public final AppCompatTextView getCountText() {
        // The aliases return the same view objects: count text is tvTimes, subtitle text is
        // tvPoepleCount and the next button is btnStartNow.
        return tvTimes;
    }

    public final AppCompatTextView getSubtitleText() {
        return tvPoepleCount;
    }

    public final AppCompatButton getNextButton() {
        return btnStartNow;
    }

    /** Inflates dialog_start_a_session; its generated binding comes from the app's DataBinderMapperImpl. */
    public static SessionBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result of DataBindingUtil.inflate is cast to this type, so the layout's
        // binding must extend SessionBindingBase. With attachToParent true, the sheet is also
        // added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_start_a_session, parent, attachToParent);
    }
}
