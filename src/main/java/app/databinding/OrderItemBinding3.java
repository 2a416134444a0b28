/*
 * Abstract data binding for an order row. It holds references to the row's four buttons, avatar,
 * text views, icon and divider, plus an Order variable; the constructor stores each view and tells
 * ViewDataBinding to reserve one observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.order.entity.Order;

public abstract class OrderItemBinding3 extends ViewDataBinding {

    /**
     * Public and not assigned in this class, so it is null until a caller sets it.
     */
    public Order order;

    public final AppCompatButton followButton;

    public final AppCompatButton acceptButton;

    public final AppCompatButton rejectButton;

    public final AppCompatButton payButton;

    public final ImageFilterView avatarImage;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView priceText;

    public final AppCompatTextView statusText;

    public final View divider;

    public final AppCompatTextView timeText;

    public OrderItemBinding3(DataBindingComponent bindingComponent, View root, AppCompatButton followButton, AppCompatButton acceptButton, AppCompatButton rejectButton, AppCompatButton payButton, ImageFilterView avatarImage, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView priceText, AppCompatTextView statusText, View divider, AppCompatTextView timeText) {
        // The views are taken as arguments in a fixed order. A caller that swaps two of the same
        // type, such as two of the four buttons or two of the four text views, gets no error, only
        // views stored in the wrong fields.
        super(bindingComponent, root, 1);
                this.followButton = followButton;
                this.acceptButton = acceptButton;
                this.rejectButton = rejectButton;
                this.payButton = payButton;
                this.avatarImage = avatarImage;
                this.rootLayout = rootLayout;
                this.titleText = titleText;
                this.iconImage = iconImage;
                this.priceText = priceText;
                this.statusText = statusText;
                this.divider = divider;
                this.timeText = timeText;
    }
}
