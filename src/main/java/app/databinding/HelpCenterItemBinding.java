package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g;
import androidx.databinding.r_2;

import com.dormeren.app.R;
import com.dormeren.app.ui.helpCenter.entity.HelpCenter;

/**
 * Base binding for one help-center entry, with an icon inside a container.
 */
public abstract class HelpCenterItemBinding extends r_2 {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView icon;
    @Nullable
    public HelpCenter helpCenter;

    public HelpCenterItemBinding(f_2 bindingComponent, View root, AppCompatImageView icon, LinearLayout container) {
        super(0, root, bindingComponent);
        this.icon = icon;
        this.container = container;
    }

    /**
     * Binds an already inflated item_help_center view to this binding type.
     */
    @NonNull
    public static HelpCenterItemBinding bind(@NonNull View rootView) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = g.a;
        return (HelpCenterItemBinding) r_2.b(R.layout.item_help_center, rootView, null);
    }

}
