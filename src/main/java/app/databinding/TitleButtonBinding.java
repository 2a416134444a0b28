/*
 * Abstract binding for a screen with a title bar, an action button and a subtitle, plus a
 * BillingViewModel variable whose setter the concrete subclass implements. Its static inflate
 * builds a PremiumSubscribeBinding from the inflated fragment_payment_subscription view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing2.BillingViewModel;
import com.dormeren.app.widgets.SimpleTitle;

public abstract class TitleButtonBinding extends ViewDataBinding {

    /** The fragment_payment_subscription layout, bound by PremiumSubscribeBinding. */
    public static TitleButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater.inflate, and whatever view that call
        // returns is handed to the subclass constructor.
        return new PremiumSubscribeBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_payment_subscription, container, attachToParent));
    }
    public static final int DEFAULT_ID = 0;
    /**
     * Starts null; the subclass's setButtonModel assigns it.
     */
    public BillingViewModel buttonModel;
    public final AppCompatButton actionButton;
    public final SimpleTitle titleBar;
    public final AppCompatTextView subtitleText;


    public abstract void setButtonModel(BillingViewModel billingViewModel);

    public TitleButtonBinding(DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, SimpleTitle simpleTitle, AppCompatTextView appCompatTextView) {
        // The 1 is the number of observable fields the binding can listen to, which sizes the
        // superclass's listener slots.
        super(bindingComponent, view, 1);
        this.actionButton = appCompatButton;
        this.titleBar = simpleTitle;
        this.subtitleText = appCompatTextView;
    }

    /** The title bar, as the screens name it. */
    public final SimpleTitle getSimpleTitle() {
        return titleBar;
    }
}
