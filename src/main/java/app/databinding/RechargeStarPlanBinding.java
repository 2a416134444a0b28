package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ObservableBoolean;

import com.dormeren.app.R;
import com.dormeren.app.feat.billing.entity.RechargePlan;

/**
 * Star recharge option whose selected state is an ObservableBoolean so toggling it redraws without
 * a rebind call.
 */
public abstract class RechargeStarPlanBinding extends androidx.databinding.r_2 {
    public final AppCompatButton button;
    public RechargePlan plan;
    public ObservableBoolean selected;


    public RechargeStarPlanBinding(androidx.databinding.f_2 bindingComponent, View view, AppCompatButton appCompatButton) {
        super(1, view, bindingComponent);
        this.button = appCompatButton;
    }

    public static RechargeStarPlanBinding inflate(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.g.a;
        // Binds an existing view to item_recharge_star_plan instead of inflating a new one.
        return (RechargeStarPlanBinding) androidx.databinding.r_2.b(R.layout.item_recharge_star_plan, view, null);
    }


    public abstract void setSelected(ObservableBoolean observableBoolean);
}
