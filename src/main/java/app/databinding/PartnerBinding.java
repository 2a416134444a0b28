/*
 * Abstract binding for a partner item layout: a FrameLayout container with a name text view. It
 * holds a Partner and an AlleriaViewModel, and a subclass implements the view-model setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormeren.app.ui.predictions.entity.Partner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.prediction.AlleriaViewModel;

public abstract class PartnerBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;
    public final AppCompatTextView nameView;

    // variables
    public Partner partner;
    public AlleriaViewModel partnerViewModel;

    // Constructor
    public PartnerBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, AppCompatTextView nameView) {
        // 3 sizes the table of observed local fields, ids 0 to 2.
        super(bindingComponent, root, 3);
        this.container = container;
        this.nameView = nameView;
    }

    public abstract void setPartnerViewModel(AlleriaViewModel partnerViewModel);
}
