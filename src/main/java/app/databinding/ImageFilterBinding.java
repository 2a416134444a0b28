/*
 * Abstract data binding holder around a single ImageFilterView, reserving two observable-field
 * slots in the superclass for a concrete binding to register.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public abstract class ImageFilterBinding extends androidx.databinding.ViewDataBinding {
    public final ImageFilterView imageFilter;

    public ImageFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageFilterView imageFilterView) {
        super(bindingComponent, view, 2);
        this.imageFilter = imageFilterView;
    }

}
