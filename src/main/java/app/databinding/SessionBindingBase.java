package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.session.HealerQuery;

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
        super(bindingComponent, root, 0);
        this.btnStartNow = btnStartNow;
        this.layoutWebpageInfo = layoutWebpageInfo;
        this.tabLayout = tabLayout;
        this.tvDesc = tvDesc;
        this.tvPoepleCount = tvPoepleCount;
        this.tvTimes = tvTimes;
    }

    public abstract void setViewModel(HealerQuery viewModel);
}
