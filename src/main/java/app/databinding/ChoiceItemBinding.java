/*
 * Abstract holder of the views of a choice item. It has two constructors for two view sets: the
 * first takes buttons and two tag views and reserves one observable slot in ViewDataBinding, and
 * the second takes a CheckBox and a ComposeView and reserves three.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceItemBinding extends ViewDataBinding {

    /**
     * Public and not set by either constructor, so it stays null until something assigns it.
     */
    public BaseObservable observable;

    public final AppCompatButton confirmButton;

    public final View overlayView;

    public final View checkView;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView subtitleLabel;

    /**
     * Set only by the first constructor; with the second, firstTag and secondTag stay null.
     */
    public Object firstTag;

    public Object secondTag;

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root, AppCompatButton confirmButton, View overlayView, AppCompatButton checkView, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView firstTag, AppCompatButton secondTag) {
        super(bindingComponent, root, 1);
                this.confirmButton = confirmButton;
                this.overlayView = overlayView;
                this.checkView = checkView;
                this.titleLabel = titleLabel;
                this.subtitleLabel = subtitleLabel;
                this.firstTag = firstTag;
                this.secondTag = secondTag;
    }

    /**
     * Here overlayView is a CheckBox and checkView a ComposeView, both stored in their View-typed
     * fields.
     */
    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatButton confirmButton, CheckBox overlayView, ComposeView checkView) {
        super(bindingComponent, root, 3);
                this.titleLabel = titleLabel;
                this.subtitleLabel = subtitleLabel;
                this.confirmButton = confirmButton;
                this.overlayView = overlayView;
                this.checkView = checkView;
    }
}
