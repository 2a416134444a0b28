/*
 * Abstract holder for six views of a live control layout, filled by one of two constructors for
 * layout variants whose root, avatar and message views differ in type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.widgets.BreakLineTextView;

public abstract class LiveControlBinding extends ViewDataBinding {

    public final View rootView;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView countText;
    public final AppCompatTextView messageText;
    public Object boundData;

    /**
     * This variant has a ConstraintLayout root and a BreakLineTextView message; the avatar comes
     * fourth in its parameter order, unlike the other constructor, so callers must match each
     * signature exactly.
     */
    public LiveControlBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatImageView avatarImage,
            BreakLineTextView messageText,
            AppCompatTextView countText) {
        // Zero observer slots, so this variant listens to no observable data.
        super(bindingComponent, root, 0);
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.countText = countText;
    }

    /**
     * This variant has an AppCompatButton root and an ImageFilterView avatar, which fits the
     * AppCompatImageView field because it is a subclass of it.
     */
    public LiveControlBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton rootView,
            ImageFilterView avatarImage,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView countText,
            AppCompatTextView messageText) {
        // Reserves two observer slots for observable data that this variant's binding listens to.
        super(bindingComponent, root, 2);
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.messageText = messageText;
    }
}
