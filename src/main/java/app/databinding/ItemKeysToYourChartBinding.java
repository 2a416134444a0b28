package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.HouseReport;

/**
 * Item binding for a house report row and its position.
 */
public abstract class ItemKeysToYourChartBinding extends androidx.databinding.r_2 {
    public final AppCompatImageView iconView;
    public final ConstraintLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public Integer position;
    public HouseReport report;
    public ItemKeysToYourChartBinding(androidx.databinding.f_2 component, View view, AppCompatImageView iconView, ConstraintLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(0, view, component);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ItemKeysToYourChartBinding inflate(View root) {
        // reading the mapper makes sure it is initialised before binding
        var mapper = androidx.databinding.g.a;
        return (ItemKeysToYourChartBinding) androidx.databinding.r_2.b(R.layout.item_keys_to_your_chart, root, null);
    }

    public abstract void setReport(HouseReport report);

    public abstract void setPosition(Integer position);
}
