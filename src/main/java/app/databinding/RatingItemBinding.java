/*
 * Abstract data binding holder for a rating row that keeps a container, a star image, a title and
 * a rating bar. Both constructors reserve one observable-field slot.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;

public abstract class RatingItemBinding extends androidx.databinding.ViewDataBinding {
    public final View container;
    public final View starImage;
    public final AppCompatTextView titleText;
    public final View ratingBar;
    public androidx.databinding.BaseObservable listener;


    /**
     * Takes the four views in the order ratingBar, titleText, starImage, container. All of them
     * are stored as plain views except the title.
     */
    public RatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, View appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(bindingComponent, view, 1);
        this.ratingBar = appCompatTextView;
        this.titleText = appCompatTextView2;
        this.starImage = appCompatTextView3;
        this.container = appCompatTextView4;
    }

    /**
     * Typed variant: the title comes first, then the PercentRatingBar, the ImageFilterView kept as
     * starImage and the ConstraintLayout kept as container.
     */
    public RatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView appCompatTextView, PercentRatingBar ratingBar, ImageFilterView appCompatTextView3, ConstraintLayout appCompatTextView4) {
        super(bindingComponent, view, 1);
        this.titleText = appCompatTextView;
        this.ratingBar = ratingBar;
        this.starImage = appCompatTextView3;
        this.container = appCompatTextView4;

    }
}
