/*
 * Abstract data binding for a form layout that holds a full-screen loading overlay, a button, two
 * text inputs and an image view as final fields. It also holds two untyped ObservableField models
 * that concrete subclasses store and bind through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

public abstract class AbstractFormBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    public ObservableField firstModel;
    public ObservableField secondModel;

    public final FrameLayout fullScreenLoading;
    public final AppCompatButton okButton;
    public final AppCompatEditText password;
    public final AppCompatEditText passwordConfirm;
    public final ImageFilterView userImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractFormBinding(DataBindingComponent bindingComponent, View root, FrameLayout fullScreenLoading, AppCompatButton okButton, AppCompatEditText password, AppCompatEditText passwordConfirm, ImageFilterView userImage) {
        // The 2 is the count of observable local-field slots ViewDataBinding allocates, so
        // subclasses can register observables only at slots 0 and 1 through updateRegistration.
        super(bindingComponent, root, 2);
        this.fullScreenLoading = fullScreenLoading;
        this.okButton = okButton;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.userImage = userImage;
    }

    public abstract void setFirstModel(ObservableField firstModel);

    public abstract void setSecondModel(ObservableField secondModel);

}
