/*
 * Abstract data binding holder for a star recharge plan item with one button, carrying the plan
 * and an ObservableBoolean selection flag. bind attaches a binding to an existing view of layout
 * item_recharge_star_plan.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ObservableBoolean;

import com.dormeren.app.R;
import com.dormeren.app.feat.billing.entity.RechargePlan;

public abstract class RechargeStarPlanBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatButton button;
    public RechargePlan plan;
    public ObservableBoolean selected;


    public RechargeStarPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton) {
        // One observable-field slot is reserved in the superclass.
        super(bindingComponent, view, 1);
        this.button = appCompatButton;
    }

    public static RechargeStarPlanBinding bind(View view) {
        androidx.databinding.DataBindingComponent dataBinderMapperImpl = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The view must come from item_recharge_star_plan, because that layout id decides which
        // binding is built for it.
        return (RechargeStarPlanBinding) ViewDataBinding.bind(null, view, R.layout.item_recharge_star_plan);
    }


    public abstract void setSelected(ObservableBoolean observableBoolean);
}
