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

    /** The share template (layout_draw_share_template) drawn under a shared picture; QrCodeShareBinding maps it. */
    public static PredictionItemBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.layout_draw_share_template, null, false);
    }

    /** The template's title and its QR code image, under the names the share flow uses. */
    public final AppCompatTextView getTitle() {
        return labelView;
    }

    public final AppCompatImageView getImage() {
        return iconView;
    }
}
