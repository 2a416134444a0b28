/*
 * Abstract binding for an order row. It holds the order's text fields, status and arrow icons,
 * three action buttons, two dividers and a nested RecyclerView, plus the Order being shown. The
 * constructor only stores the views in fields, and getBookUsers exposes the nested list under a
 * second name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.ui.order.entity.Order;

public abstract class OrderItemBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;

    public final RecyclerView itemsList;
    public final ConstraintLayout contentLayout;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;
    public final AppCompatTextView emailText;

    public final View footerDivider;

    public final AppCompatTextView priceText;

    public OrderItemBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView appCompatTextView, RecyclerView recyclerView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, View view2, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, View view3, AppCompatTextView appCompatTextView12) {
        // Reserves one observable slot. Views arrive by position, so a subclass must pass them in
        // exactly this order. For example, the first text view becomes titleText and the last
        // becomes totalText, while the two plain views become dividerView and footerDivider.
        super(dataBindingComponent, view, 1);
        this.titleText = appCompatTextView;
        this.itemsList = recyclerView;
        this.firstButton = appCompatButton;
        this.secondButton = appCompatButton2;
        this.thirdButton = appCompatButton3;
        this.contentLayout = constraintLayout;
        this.statusIcon = appCompatImageView;
        this.priceText = appCompatTextView2;
        this.dateText = appCompatTextView3;
        this.countText = appCompatTextView4;
        this.arrowIcon = appCompatImageView2;
        this.nameText = appCompatTextView5;
        this.addressText = appCompatTextView6;
        this.dividerView = view2;
        this.phoneText = appCompatTextView7;
        this.emailText = appCompatTextView8;
        this.remarkText = appCompatTextView9;
        this.timeText = appCompatTextView10;
        this.codeText = appCompatTextView11;
        this.footerDivider = view3;
        this.totalText = appCompatTextView12;
    }
    /**
     * Plain field; nothing in this class reads it or observes it.
     */
    public Order order;

    public final AppCompatTextView phoneText;

    public final AppCompatButton secondButton;

    public final AppCompatTextView remarkText;

    public final AppCompatTextView totalText;
    public final AppCompatButton thirdButton;

    public final AppCompatTextView addressText;

    public final AppCompatImageView arrowIcon;

    public final AppCompatTextView nameText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView codeText;

    public final AppCompatImageView statusIcon;

    public final View dividerView;
    public final AppCompatTextView titleText;

    /** The order's booked users (the participants list) as the service orders screen names it. */
    public final RecyclerView getBookUsers() {
        // Returns the same RecyclerView as itemsList, so both names refer to one list.
        return itemsList;
    }
}
