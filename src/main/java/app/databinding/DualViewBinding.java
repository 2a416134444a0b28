/*
 * Abstract binding base holding two views from a layout. The first constructor tracks no
 * observables and keeps a ConstraintLayout in tag; the second tracks one observable, takes two
 * text views and leaves tag null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class DualViewBinding extends androidx.databinding.ViewDataBinding {
    public final View firstView;
    public final View secondView;
    /**
     * Null unless the first constructor was used.
     */
    public Object tag;
    
    public DualViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, View firstView, View secondView, ConstraintLayout listItem1) {
        super(bindingComponent, view, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.tag = listItem1;
    }
    public DualViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView firstView, AppCompatTextView secondView) {
        super(bindingComponent, view, 1);
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
