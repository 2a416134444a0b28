/*
 * Declares the views and listener variable of the coin ranking's top-three card. A concrete
 * subclass holds the binding logic, and the rank list reaches the card's whole area through
 * getBanner.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.base.CoverListener;

/**
 * Top three of a coin ranking: each place's avatar and coin count; listener holds the three ranked
 * users.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public final ImageFilterView coverImage;
    public final AppCompatTextView titleText;
    public final ConstraintLayout container;
    public final ImageFilterView thumbImage;
    public final AppCompatTextView subtitleText;
    public final ImageFilterView iconImage;
    public final AppCompatTextView countText;
    /**
     * Set by the owner before binding; this base class never reads it.
     */
    public CoverListener listener;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, ImageFilterView coverImage, AppCompatTextView titleText,
                           ConstraintLayout container, ImageFilterView thumbImage, AppCompatTextView subtitleText, ImageFilterView iconImage,
                           AppCompatTextView countText) {
        // There are no observed fields, so the card redraws only when its variables are set, not
        // when the users inside listener change.
        super(bindingComponent, root, 0);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.container = container;
        this.thumbImage = thumbImage;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.countText = countText;
    }

    /** The rank banner row (item_banner_rank) as the rank list sizes it: the whole card. */
    public final ConstraintLayout getBanner() {
        return container;
    }
}
