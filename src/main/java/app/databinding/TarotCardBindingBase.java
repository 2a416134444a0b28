package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prediction.TarotViewModel;

import com.dormeren.app.feat.predictions.entity.TarotCard;

/**
 * A drawn tarot card with its share row; card is the card shown, reading the reading it belongs
 * to.
 */
public abstract class TarotCardBindingBase extends ViewDataBinding {
    public final ImageFilterView cardImage;
    public final LinearLayout tarotCardShare;
    public TarotCard card;
    public TarotViewModel reading;

    public TarotCardBindingBase(DataBindingComponent bindingComponent, View root, ImageFilterView cardImage, LinearLayout tarotCardShare) {
        super(bindingComponent, root, 1);
        this.cardImage = cardImage;
        this.tarotCardShare = tarotCardShare;
    }

    public abstract void setCard(TarotCard card);

    public abstract void setReading(TarotViewModel reading);
}
