/*
 * Declares the views and variables of a counter layout as a data-binding base class. A subclass
 * built for the layout implements the two abstract setters and decides how observableCount and
 * count reach the views. Callers use the public view fields directly and pass data in only through
 * those setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

/**
 * Coin counter: plus and minus buttons around the value, its label and the min and max hints;
 * observableCount is the value, count the step, and the user's balance is observed too.
 */
public abstract class ItemCounterBinding extends ViewDataBinding {
    public final AppCompatButton plusButton;
    public final AppCompatButton minusButton;
    public final AppCompatTextView valueText;
    public final View divider;
    public final AppCompatTextView labelText;
    public final AppCompatTextView maxText;
    public final AppCompatTextView minText;
    public ObservableInt observableCount;
    /**
     * Boxed, so it is null until setCount is first called.
     */
    public Integer count;

    public ItemCounterBinding(DataBindingComponent bindingComponent, View root, AppCompatButton plusButton, AppCompatButton minusButton,
                              AppCompatTextView valueText, View divider, AppCompatTextView labelText, AppCompatTextView maxText,
                              AppCompatTextView minText) {
        // The third argument tells ViewDataBinding how many observables this binding can watch,
        // here two. A subclass that registers a third would index past the base class's table.
        super(bindingComponent, root, 2);
        this.plusButton = plusButton;
        this.minusButton = minusButton;
        this.valueText = valueText;
        this.divider = divider;
        this.labelText = labelText;
        this.maxText = maxText;
        this.minText = minText;
    }

    public abstract void setCount(Integer count);

    public abstract void setObservableCount(ObservableInt observableCount);
}
