/*
 * Holds the view references and the order variable for an order list item; the binding logic lives
 * in subclasses. Two constructors serve two layout variants: in one the group view is a Group and
 * two observable fields can be registered, in the other it is a LinearLayout and one can.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.order.entity.Order;

public abstract class OrderItemBinding5 extends ViewDataBinding {

    public final ImageFilterView avatarImage;
    public final AppCompatTextView coinCountText;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView footerText;
    /**
     * Typed as View so it can hold either the Group or the LinearLayout passed in by the
     * constructors.
     */
    public final View groupView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;

    public Order order;

    public OrderItemBinding5(DataBindingComponent bindingComponent, View root,
                              Group groupView, ImageFilterView avatarImage, ConstraintLayout container,
                              AppCompatTextView coinCountText, AppCompatTextView titleText, AppCompatImageView iconImage,
                              AppCompatTextView priceText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        // The third argument is the local field count, the number of observables a subclass can
        // register for change callbacks.
        super(bindingComponent, root, 2);
        this.groupView = groupView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.coinCountText = coinCountText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * The argument order differs from the first constructor; Java picks the overload by argument
     * types, so callers must pass the views in exactly this sequence.
     */
    public OrderItemBinding5(DataBindingComponent bindingComponent, View root,
                              ImageFilterView avatarImage, AppCompatTextView coinCountText,
                              ConstraintLayout container, AppCompatTextView titleText, LinearLayout groupView,
                              AppCompatTextView priceText, AppCompatImageView iconImage,
                              AppCompatTextView subtitleText, AppCompatTextView footerText) {
        super(bindingComponent, root, 1);
        this.avatarImage = avatarImage;
        this.coinCountText = coinCountText;
        this.container = container;
        this.titleText = titleText;
        this.groupView = groupView;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
