/*
 * Declares the views and the position variable of the healing intro card. A concrete subclass
 * supplies the binding logic that applies mPosition to these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Healing intro card: title, content text and continue button over a background; mPosition picks
 * which of the card's panels shows.
 */
public abstract class HealingCardBindingBase extends ViewDataBinding {
    public final AppCompatButton btnContinue;
    public final AppCompatTextView content;
    public final AppCompatTextView title;
    public final View viewBg;
    public Integer mPosition;

    public HealingCardBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton btnContinue, AppCompatTextView content,
                                  AppCompatTextView title, View viewBg) {
        // There are no observed fields, so the card redraws only when its variables are set.
        super(bindingComponent, root, 0);
        this.btnContinue = btnContinue;
        this.content = content;
        this.title = title;
        this.viewBg = viewBg;
    }
}
