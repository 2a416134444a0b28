/*
 * Binds one String into a single text view for several layout variants, picked by the variant
 * field. Every branch of every method does the same work, so the variant does not change
 * behaviour. setVariable with id 76 stores the text, sets 0x1 and requests a rebind;
 * invalidateAll() sets 0x2; executeBindings copies and clears the flags under the lock and writes
 * the text on either bit. The root-only constructor maps a two-slot array (the root LinearLayout
 * and the tagged title), fixes variant 1 and schedules the first bind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TitleTextBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Bit 0x1 means the text was set and 0x2 means a full rebind; both are read and cleared under
     * the instance lock.
     */
    public long dirtyFlags;

    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * Null is allowed and is written to the view as is.
     */
    public String text;

    // Selects one of the layout variants sharing this binding; every variant binds the same way.
    public final int variant;

    public TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , AppCompatTextView titleViewIn, int variantPass) {
        // No local observable ids are reserved, because the text is a plain String and nothing is
        // observed.
        super(bindingComponent, root, 0);
        variant = variantPass;
        this.titleView = titleViewIn;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // All four branches are identical, so a change made to one must be repeated in the others
        // to keep the variants consistent.
        switch (variant) {
            case 0: {
                boolean b = true;

                if (76 == variableId) {
                    // A value that is not a String throws ClassCastException instead of returning
                    // false.
                    this.text = (String) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    // Notifies listeners on this binding under the same id 76 that was just
                    // stored.
                    notifyPropertyChanged(76);
                    requestRebind();
                } else {
                    b = false;
                }
                return b;
            }
            case 1: {
                boolean b = true;

                if (76 == variableId) {
                    this.text = (String) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                } else {
                    b = false;
                }
                return b;
            }
            case 2: {
                boolean result = true;

                if (76 == variableId) {
                    this.text = (String) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                } else {
                    result = false;
                }
                return result;
            }
            default: {
                boolean result = true;

                if (76 == variableId) {
                    this.text = (String) variable;
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                } else {
                    result = false;
                }
                return result;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        switch (variant) {
            case 0: {
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }
                String titleString = this.text;

                // After construction only 0x2 is set, and 0x2 & 0x3 = 2, so the first pass writes
                // the text, which is null until setVariable runs.
                if ((dirtyFlagsLocal & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
                }
                break;
            }
            case 1: {
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }
                String titleString = this.text;

                if ((dirtyFlagsLocal & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
                }
                break;
            }
            case 2: {
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }
                String titleString = this.text;

                if ((dirtyFlagsLocal & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
                }
                break;
            }
            default: {
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }
                String titleString = this.text;

                if ((dirtyFlagsLocal & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0: {
                // The check and the return both happen inside the lock, so the answer reflects one
                // consistent reading of the bits.
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
            }
            case 1: {
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
            }
            case 2: {
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
            }
            default: {
                synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0: {
                synchronized (this) {
                    // Assigning 0x2 rather than ORing it drops any pending 0x1, which is harmless
                    // because every branch rewrites the text on either bit.
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                break;
            }
            case 1: {
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                break;
            }
            case 2: {
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                break;
            }
            default: {
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                break;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every variant reports that the change was not handled.
        switch (variant) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    public TitleTextBinding(View root) {
        // Two slots and no id map: the root and the title are both found by their tags.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private TitleTextBinding(View root, Object[] bindings) {
        // The base constructor is called directly so this path can set variant and titleView
        // itself instead of going through the four-argument constructor.
        super(null, root, 0);
        // Bindings built from a root view alone always use variant 1.
        variant = 1;
        // Setting all bits marks everything dirty before the first bind; invalidateAll() then overwrites this
        // with 0x2.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The title comes from its tag in slot 1; the tag is then cleared so the view is not
        // mapped again.
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        // The root must be attached before invalidateAll() schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

}
