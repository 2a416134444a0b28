/*
 * Shared base for small row bindings that hold an owner view, a name text and an avatar view, plus
 * the bound object in mTarget. Each constructor takes a different mix of view types and passes a
 * different count of observable slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public Object mTarget;
    public final View ownerView;
    public final AppCompatTextView nameText;
    /**
     * Typed Object because the constructors store either an AppCompatTextView or an
     * ImageFilterView here. The last constructor leaves it null, so subclasses must cast to
     * whatever their constructor supplied.
     */
    public Object avatarView;

    public ViewBindingBase(DataBindingComponent bindingComponent, View root,
                           AppCompatTextView nameText, ImageFilterView ownerView,
                           AppCompatTextView avatarView) {
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.ownerView = ownerView;
        this.avatarView = avatarView;
    }

    public ViewBindingBase(DataBindingComponent bindingComponent, View root,
                           View ownerView, AppCompatTextView nameText,
                           AppCompatTextView avatarView) {
        super(bindingComponent, root, 0);
        this.ownerView = ownerView;
        this.nameText = nameText;
        this.avatarView = avatarView;
    }

    public ViewBindingBase(DataBindingComponent bindingComponent, View root,
                           ConstraintLayout ownerView, ImageFilterView avatarView,
                           AppCompatTextView nameText) {
        // One observable slot, used by subclasses that register their bound item at slot 0.
        super(bindingComponent, root, 1);
        this.ownerView = ownerView;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

    public ViewBindingBase(DataBindingComponent bindingComponent, View root,
                           AppCompatImageView ownerView, AppCompatTextView nameText) {
        // Two observable slots; this overload does not set avatarView.
        super(bindingComponent, root, 2);
        this.ownerView = ownerView;
        this.nameText = nameText;
    }
}
