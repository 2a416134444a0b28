/*
 * Binding for a help-center list item with an icon, a container and a help-center entry; bind()
 * attaches it to an already inflated item_help_center view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.helpCenter.entity.HelpCenter;

public abstract class HelpCenterItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Not final and set by no method here, so callers assign it directly.
     */
    @Nullable
    public HelpCenter helpCenter;

    public HelpCenterItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView icon, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
    }

    @NonNull
    public static HelpCenterItemBinding bind(@NonNull View rootView) {
        // loads the shared binder mapper before binding
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes a null component and casts the result, so the cast relies on the view having been
        // inflated from item_help_center.
        return (HelpCenterItemBinding) ViewDataBinding.bind(null, rootView, R.layout.item_help_center);
    }

}
