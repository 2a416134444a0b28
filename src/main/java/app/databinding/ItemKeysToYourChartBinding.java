/*
 * Abstract binding for a chart-key list row: an icon, a container, and title and subtitle texts. A
 * HouseReport and the list position are variables set through the abstract setters, and bind()
 * wraps an existing view from item_keys_to_your_chart.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.HouseReport;

public abstract class ItemKeysToYourChartBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView iconView;
    public final ConstraintLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Boxed, so null is a possible position value.
     */
    public Integer position;
    public HouseReport report;
    public ItemKeysToYourChartBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatImageView iconView, ConstraintLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        // Zero observable slots means the row registers no observables, so a change inside a
        // HouseReport shows only after its setter runs again.
        super(component, view, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ItemKeysToYourChartBinding bind(View root) {
        // reading the mapper makes sure it is initialised before binding
        var mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ItemKeysToYourChartBinding) ViewDataBinding.bind(null, root, R.layout.item_keys_to_your_chart);
    }

    public abstract void setReport(HouseReport report);

    public abstract void setPosition(Integer position);
}
