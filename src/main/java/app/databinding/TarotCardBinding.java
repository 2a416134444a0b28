/*
 * Abstract binding for the tarot card info dialog, holding the card image and its container; a
 * subclass implements setCard and setReading to bind a TarotCard and a TarotViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prediction.TarotViewModel;

import com.dormeren.app.feat.predictions.entity.TarotCard;

public abstract class TarotCardBinding extends ViewDataBinding {

    public final LinearLayout cardContainer;

    public TarotCardBinding(DataBindingComponent dataBindingComponent, View view, ImageFilterView imageFilterView, LinearLayout linearLayout) {
        // Reserves one observable slot for the registrations a subclass makes.
        super(dataBindingComponent, view, 1);
        this.cardImage = imageFilterView;
        this.cardContainer = linearLayout;
    }

    public abstract void setCard(TarotCard tarotCard);
    public abstract void setReading(TarotViewModel tarotViewModel);

    /** The card the info dialog shares as a picture. */
    public final ImageFilterView getTarotCard() {
        // Returns the same ImageFilterView as cardImage.
        return cardImage;
    }
    public TarotCard card;
    public static final int BINDING_VERSION = 0;
    public TarotViewModel reading;

    public final ImageFilterView cardImage;

    /** Inflates dialog_tarot_card_info; its generated binding comes from the app's DataBinderMapperImpl. */
    public static TarotCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as TarotCardBinding, so if the layout maps to
        // another binding type, the call fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_tarot_card_info, root, attachToRoot);
    }
}
