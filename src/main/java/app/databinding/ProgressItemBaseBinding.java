/*
 * Base binding holding the views of a progress row: left and right icons, an icon background, a
 * custom progress bar, and a title with a subtitle. The static inflate() builds it from
 * dialog_clear_cache with no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.widgets.CustomProgressBar;

public abstract class ProgressItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomProgressBar customProgress;
    @NonNull
    public final FrameLayout iconBg;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    public ProgressItemBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, FrameLayout iconBg,  CustomProgressBar customProgress, AppCompatTextView title, AppCompatTextView subtitle) {
        // No observable fields are tracked (count 0).
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.iconBg = iconBg;
        this.customProgress = customProgress;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** Inflates dialog_clear_cache; its generated binding comes from the app's DataBinderMapperImpl. */
    public static ProgressItemBaseBinding inflate(android.view.LayoutInflater inflater) {
        // The generic return casts the result to this base type, so a layout mapped to another
        // binding class fails with a ClassCastException at the call.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_clear_cache, null, false);
    }
}
