/*
 * Data-binding base for the payment sheet. It names the sheet's twelve views and implements
 * RootProvider, so code written against that interface can reach the layout. It also offers
 * getters that return the same views under role names. The static inflate creates the sheet from a
 * layout resource, and setObservable is the only data input declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Credit payment sheet: plan title and prices, the coupon row and discount, the user's credits,
 * the terms checkbox and the confirm button; observable is the selected plan's field.
 */
public abstract class ItemPlanBinding extends ViewDataBinding implements app.binding.holder.RootProvider {
    public final AppCompatTextView agreeTermsOfPayment;
    public final AppCompatButton btnConfirm;
    public final CheckBox checkbox;
    public final LinearLayout couponLayout;
    public final AppCompatTextView exchangeCoinToCredits;
    public final AppCompatTextView myCredits;
    public final AppCompatTextView discountText;
    public final AppCompatTextView recharge;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotalPrice;
    /**
     * Raw type, so any value can be stored and nothing in this class checks what it holds.
     */
    public ObservableField observable;

    public ItemPlanBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView agreeTermsOfPayment, AppCompatButton btnConfirm,
                           CheckBox checkbox, LinearLayout couponLayout, AppCompatTextView exchangeCoinToCredits, AppCompatTextView myCredits,
                           AppCompatTextView discountText, AppCompatTextView recharge, AppCompatTextView tvName, AppCompatTextView tvPrice,
                           AppCompatTextView tvTitle, AppCompatTextView tvTotalPrice) {
        // Sizes the base class's table of watched observables at four.
        super(bindingComponent, root, 4);
        this.agreeTermsOfPayment = agreeTermsOfPayment;
        this.btnConfirm = btnConfirm;
        this.checkbox = checkbox;
        this.couponLayout = couponLayout;
        this.exchangeCoinToCredits = exchangeCoinToCredits;
        this.myCredits = myCredits;
        this.discountText = discountText;
        this.recharge = recharge;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvTotalPrice = tvTotalPrice;
    }

    public abstract void setObservable(ObservableField observable);

    /** The views under the names the payment dialog and its listeners use. */
    public final AppCompatTextView getTagText() {
        // Roles map onto fields exactly as returned: tag is tvTitle, note is tvPrice, total is
        // tvName and date is tvTotalPrice. Editing a view through its role changes the field on
        // the right.
        return tvTitle;
    }

    public final AppCompatTextView getNoteText() {
        return tvPrice;
    }

    public final AppCompatTextView getTotalText() {
        return tvName;
    }

    public final AppCompatTextView getDateText() {
        return tvTotalPrice;
    }

    public final CheckBox getCheckBox() {
        return checkbox;
    }

    public final AppCompatTextView getBonusText() {
        // The same rule applies below: bonus is the recharge view, the select button is
        // btnConfirm, price is exchangeCoinToCredits and the coupon-insufficient hint is
        // myCredits.
        return recharge;
    }

    public final AppCompatButton getSelectButton() {
        return btnConfirm;
    }

    public final AppCompatTextView getPriceText() {
        return exchangeCoinToCredits;
    }

    public final AppCompatTextView getCouponInsufficientHint() {
        return myCredits;
    }

    /** Inflates dialog_payment; its generated binding comes from the app's DataBinderMapperImpl. */
    public static ItemPlanBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding type is inferred from the return type, so a mapper result of another class
        // fails with ClassCastException. With a null root, LayoutInflater ignores attachToRoot and
        // applies no parent layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_payment, root, attachToRoot);
    }
}
