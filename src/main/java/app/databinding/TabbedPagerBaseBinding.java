/*
 * Base binding for a login screen that combines an onboarding pager with an indicator, a tab
 * layout, phone and email login entries, input fields, an agreement checkbox and terms text. It
 * also holds the login view model (tabState) and an observable loading flag, which subclasses set
 * through the abstract setTabState and setLoading; the constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zhpan.indicator.IndicatorView;

import app.login.LoginViewModel;

public abstract class TabbedPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    /**
     * The email, phone, filter, footer and privacy entries are LinearLayouts, while the two other
     * small login entries are image views.
     */
    @NonNull
    public final LinearLayout emailLoginSmall;
    @NonNull
    public final AppCompatImageView facebookLoginSmall;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ViewPager2 onboardingGuid;
    @NonNull
    public final LinearLayout filterPanel;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final LinearLayout phoneLoginSmall;
    /**
     * Named tabState but typed as the login view model; it is set through setTabState.
     */
    @Nullable
    public LoginViewModel tabState;
    @NonNull
    public final IndicatorView indicatorView;
    /**
     * Observable, unlike tabState, so subclasses can register it in one of the local field slots.
     */
    @Nullable
    public ObservableBoolean loadingFlag;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatEditText secondSearchInput;
    @NonNull
    public final AppCompatImageView googleLoginSmall;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout privacyLayout;
    @NonNull
    public final AppCompatTextView termsAndPolicy;

    /**
     * Parameter order differs from field order, so a subclass must pass views in this constructor
     * order, with titleView first and termsAndPolicy last.
     */
    public TabbedPagerBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText searchInput, LinearLayout emailLoginSmall, LinearLayout filterPanel, AppCompatImageView facebookLoginSmall, LinearLayout footerPanel, AppCompatImageView googleLoginSmall, ViewPager2 onboardingGuid, IndicatorView indicatorView, LinearLayout phoneLoginSmall, AppCompatEditText secondSearchInput, AppCompatCheckBox agreeCheckBox, LinearLayout privacyLayout, AppCompatButton confirmButton, TabLayout tabLayout, AppCompatTextView termsAndPolicy) {
        // Reserves five local observable field slots for subclasses to register observables in.
        super(bindingComponent, root, 5);
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.emailLoginSmall = emailLoginSmall;
        this.filterPanel = filterPanel;
        this.facebookLoginSmall = facebookLoginSmall;
        this.footerPanel = footerPanel;
        this.googleLoginSmall = googleLoginSmall;
        this.onboardingGuid = onboardingGuid;
        this.indicatorView = indicatorView;
        this.phoneLoginSmall = phoneLoginSmall;
        this.secondSearchInput = secondSearchInput;
        this.agreeCheckBox = agreeCheckBox;
        this.privacyLayout = privacyLayout;
        this.confirmButton = confirmButton;
        this.tabLayout = tabLayout;
        this.termsAndPolicy = termsAndPolicy;
    }

    /**
     * Both setters are abstract, so storing the value and any rebind are left to subclasses.
     */
    public abstract void setTabState(@Nullable LoginViewModel tabState);
    public abstract void setLoading(@Nullable ObservableBoolean loadingFlag);

}
