package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Simple item binding with no observable fields.
 */
public abstract class PredictionItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    public PredictionItemBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout root, AppCompatImageView iconView, AppCompatTextView labelView) {
        super(component, view, 0);
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
