/*
 * Abstract base for layouts showing a tarot card: a logo image inside a ConstraintLayout plus the
 * bound TarotCard. It has no observed local fields, so subclasses rebind only through their own
 * dirty bits.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.feat.predictions.entity.TarotCard;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TarotCardBaseBinding extends ViewDataBinding {

    // variables
    public TarotCard tarotCard;

    // views
    public final ImageFilterView logo;
    public final ConstraintLayout container;

    // Constructor
    public TarotCardBaseBinding(DataBindingComponent bindingComponent, View root, ImageFilterView logo, ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.logo = logo;
        this.container = container;
    }

    /**
     * Sets the same fields as the first constructor but takes the container before the logo;
     * TarotCardShareBinding calls this one.
     */
    public TarotCardBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, ImageFilterView logo) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.logo = logo;
    }
}
