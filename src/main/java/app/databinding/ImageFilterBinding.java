package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * Wraps a single image filter view; 2 is the observed slot count passed to the base class.
 */
public abstract class ImageFilterBinding extends androidx.databinding.r_2 {
    public final ImageFilterView imageFilter;

    public ImageFilterBinding(androidx.databinding.f_2 bindingComponent, View view, ImageFilterView imageFilterView) {
        super(2, view, bindingComponent);
        this.imageFilter = imageFilterView;
    }

}
