/*
 * Adds a typed handle on the share row to the tarot card binding. The same LinearLayout is passed
 * up to TarotCardBinding as its container and kept here as tarotCardShare, so both refer to one
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;

/**
 * A drawn tarot card with its share row: the card info dialog's TarotCardBinding (card, reading and
 * the card image are its), whose container is the share row.
 */
public abstract class TarotCardBindingBase extends TarotCardBinding {
    public final LinearLayout tarotCardShare;

    public TarotCardBindingBase(DataBindingComponent bindingComponent, View root, ImageFilterView cardImage, LinearLayout tarotCardShare) {
        super(bindingComponent, root, cardImage, tarotCardShare);
        this.tarotCardShare = tarotCardShare;
    }
}
