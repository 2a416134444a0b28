package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.feat.predictions.entity.TarotCard;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

/**
 * Shared base for tarot card layouts, with no observed fields. The two constructors differ only in
 * the order of the view arguments, so callers must match the overload they use.
 */
public abstract class TarotCardBaseBinding extends r_2 {

    // variables
    public TarotCard tarotCard;

    // views
    public final ImageFilterView logo;
    public final ConstraintLayout container;

    // Constructor
    public TarotCardBaseBinding(f_2 bindingComponent, View root, ImageFilterView logo, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.logo = logo;
        this.container = container;
    }

    /**
     * Same as above, but with container before logo. TarotCardShareBinding uses this order.
     */
    public TarotCardBaseBinding(f_2 bindingComponent, View root, ConstraintLayout container, ImageFilterView logo) {
        super(0, root, bindingComponent);
        this.container = container;
        this.logo = logo;
    }
}
