/*
 * Binds an ExpertType item's name to one text view and, in variant 1, also picks a background from
 * its checked flag. Every bind method switches on variant: case 0 and the default branch are
 * identical, with name-only binding and bit 2 as the full-rebind bit. Variant 1 also watches the
 * item's field 14, uses bit 4 for full rebinds and loads a green-filled or bordered drawable.
 * setVariable and onFieldChange only set bits and request a rebind; executeBindings snapshots and
 * clears them under the lock, then writes only what the set bits cover.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.ExpertType;

public final class ExpertTypeItemBinding extends ViewDataBinding {
    /**
     * The only bound view; when built from a root view it is the root itself in variant 2, and
     * otherwise it sits inside a CardView root.
     */
    public final AppCompatTextView titleText;
    /**
     * The bound item, also observed as local field 0 so its own change events reach onFieldChange;
     * null clears the text and, in variant 1, shows the unchecked background.
     */
    public ExpertType mProduct;
    // Selects the item layout served: 1 also binds the checked background, 2 has the text view as its root
    public final int variant;
    // Pending change bits, cleared when the bindings run
    public long mDirtyFlags;

    /**
     * Sets variant 1 but skips view mapping, tag clearing and invalidateAll, so mDirtyFlags starts
     * at zero and nothing is bound until setVariable or invalidateAll marks a bit.
     */
    public ExpertTypeItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText) {
        super(bindingComponent, root, 1);
        variant = 1;
        this.titleText = titleText;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // All three branches are identical: id 76 is the item, and any other id returns false
        // without touching state.
        switch (variant) {
            case 0:
                {
                    boolean result = false;
                    if (76 == variableId) {
                        ExpertType product = (ExpertType) value;
                        // Moves the local field 0 observer to the new item, dropping any listener
                        // on the previous one, before the field is replaced.
                        updateRegistration(0, product);
                        mProduct = product;
                        synchronized (this) {
                            // Bit 1 means the item was replaced; notifyPropertyChanged(76) informs
                            // this binding's own listeners and requestRebind schedules
                            // executeBindings.
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        requestRebind();
                        result = true;
                    }
                    return result;
                }
            case 1:
                {
                    boolean result = false;
                    if (76 == variableId) {
                        ExpertType product = (ExpertType) value;
                        updateRegistration(0, product);
                        mProduct = product;
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        requestRebind();
                        result = true;
                    }
                    return result;
                }
            default:
                {
                    boolean result = false;
                    if (76 == variableId) {
                        ExpertType product = (ExpertType) value;
                        updateRegistration(0, product);
                        mProduct = product;
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        requestRebind();
                        result = true;
                    }
                    return result;
                }
        }
    }

    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                    }
                    ExpertType product = this.mProduct;
                    // Mask 3 covers bit 1 (item replaced, or a whole-object change) and bit 2
                    // (full rebind); with a null item the text is cleared to null.
                    long nameFlags = dirtyFlags & 3L;
                    String name = nameFlags != 0L && product != null ? product.getName() : null;
                    if (nameFlags != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, name);
                    }
                    return;
                }
            case 1:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                    }
                    ExpertType product = this.mProduct;
                    // Mask 7: bit 1 for item replaced or a whole-object change, bit 2 for a field
                    // 14 change, bit 4 for a full rebind.
                    long bindingFlags = dirtyFlags & 7L;
                    String name = null;
                    Drawable background = null;
                    if (bindingFlags != 0L) {
                        // The name is read only for bits 1 or 4; a field-14 event alone leaves
                        // name null, which does no harm because the text write below is skipped
                        // then too.
                        if ((dirtyFlags & 5L) != 0L && product != null) {
                            name = product.getName();
                        }
                        boolean checked;
                        // A null item counts as unchecked and gets the bordered drawable.
                        if (product != null) {
                            checked = product.checked;
                        } else {
                            checked = false;
                        }
                        if (bindingFlags != 0L) {
                            dirtyFlags |= checked ? 16L : 8L;
                        }
                        Context context;
                        int backgroundRes;
                        if (checked) {
                            context = titleText.getContext();
                            backgroundRes = R.drawable.round_18_solid_green_main;
                        } else {
                            context = titleText.getContext();
                            backgroundRes = R.drawable.round_18_border_1;
                        }
                        // Example: a checked item with only bit 2 pending gives bindingFlags 2,
                        // the green drawable is loaded and set, and since 18 & 5 is 0 the name is
                        // not rewritten.
                        background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
                    } else {
                        name = null;
                    }
                    if ((7L & dirtyFlags) != 0L) {
                        titleText.setBackground(background);
                    }
                    if ((dirtyFlags & 5L) != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, name);
                    }
                    return;
                }
            default:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                    }
                    ExpertType product = this.mProduct;
                    long nameFlags = dirtyFlags & 3L;
                    String name = nameFlags != 0L && product != null ? product.getName() : null;
                    if (nameFlags != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, name);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Identical in every variant: any set bit means a pass is due.
        switch (variant) {
            case 0:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
            case 1:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        // Each variant sets exactly the bit its executeBindings treats as a full rebind, 4 for
        // variant 1 and 2 otherwise; pending bits are overwritten, not kept.
        switch (variant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            case 1:
                synchronized (this) {
                    mDirtyFlags = 4L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (variant) {
            case 0:
                {
                    boolean changed = false;
                    // Variants other than 1 watch only field 0 of the item; any other field id
                    // returns false, so the base class schedules no rebind.
                    if (localFieldId == 0) {
                        ExpertType product = (ExpertType) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 1L;
                                changed = true;
                            }
                        }
                    }
                    return changed;
                }
            case 1:
                {
                    boolean changed = false;
                    // Variant 1 also maps field 14 to bit 2, which refreshes only the background;
                    // other field ids return false before anything is marked.
                    if (localFieldId == 0) {
                        ExpertType product = (ExpertType) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 1L;
                            }
                        } else {
                            if (fieldId != 14) {
                                return changed;
                            }
                            synchronized (this) {
                                mDirtyFlags |= 2L;
                            }
                        }
                        changed = true;
                    }
                    return changed;
                }
            default:
                {
                    boolean changed = false;
                    if (localFieldId == 0) {
                        ExpertType product = (ExpertType) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 1L;
                                changed = true;
                            }
                        }
                    }
                    return changed;
                }
        }
    }

    /**
     * Builds a binding from an already inflated root: variant 2 maps one view with the text as
     * root, and every other variant maps two, a CardView root at slot 0 and the text at slot 1.
     */
    public ExpertTypeItemBinding(int variant, View root) {
        super(null, root, 1);
        this.variant = variant;
        switch (variant) {
            case 2:
                {
                    Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
                    // Starts with every bit set so the first pass binds everything; invalidateAll() then sets
                    // the full rebind bit.
                    mDirtyFlags = -1L;
                    (titleText = (AppCompatTextView) bindings[0]).setTag(null);
                    // Registers this binding on the root view so the library can find it from the
                    // view later.
                    setRootTag(root);
                    invalidateAll();
                    break;
                }
            default:
                {
                    Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
                    mDirtyFlags = -1L;
                    ((CardView) bindings[0]).setTag(null);
                    (titleText = (AppCompatTextView) bindings[1]).setTag(null);
                    // Same sequence as the variant 2 branch, but invalidateAll leaves 4 pending
                    // for variant 1 and 2 for the others.
                    setRootTag(root);
                    invalidateAll();
                    break;
                }
        }
    }
}
