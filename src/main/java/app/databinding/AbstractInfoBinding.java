/*
 * Abstract data binding for a layout with two text views and a linear container, exposing them as
 * final fields and through two getters that return the subtitle view and the container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractInfoBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    public final AppCompatTextView subtitle;
    public final LinearLayout container;
    public final AppCompatTextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractInfoBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView subtitle, LinearLayout container, AppCompatTextView title) {
        // Zero local-field slots: this binding cannot register any observables of its own through
        // updateRegistration.
        super(bindingComponent, root, 0);
        this.subtitle = subtitle;
        this.container = container;
        this.title = title;
    }

    /** The scheduled-order dialog's views by their ids: its subtitle line (orderScheduledSubtitle) and the calendar shortcut (scheduledInCalendar). */
    public final AppCompatTextView getTitleText() {
        return subtitle;
    }

    public final LinearLayout getScheduledInCalendar() {
        return container;
    }

}
