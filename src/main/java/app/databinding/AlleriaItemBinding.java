/*
 * Binds one menu row, a label and an icon inside a frame, to a MenuItem, using one of two
 * behaviours picked by mVariant at construction. Changes arrive through setVariable or through the
 * item's own change notices in onFieldChange; both only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. Variant 0 shows text, text colour, icon and tint; variant 1 shows text
 * and sets the icon's visibility from the checked state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

import app.ui.dialog.MenuItem;

public final class AlleriaItemBinding extends ViewDataBinding {
    /**
     * Pending-work bits, guarded by this object's monitor: bit 1 means the item was set or
     * changed. In variant 0 bit 2 is the full refresh, and bits 4 to 32 are added during a bind.
     * In variant 1 bit 2 marks a change of field id 14 and bit 4 is the full refresh.
     */
    public long mDirtyFlags;
    /**
     * Every override branches on this value, so it must not change after construction.
     */
    public int mVariant;

    public MenuItem mItem;

    public final FrameLayout container;
    public AppCompatTextView labelText;
    public AppCompatImageView iconView;

    /**
     * Local field count 1 gives the single observable slot 0, which holds the registered MenuItem.
     * mVariant is assigned here because the private constructor calls invalidateAll, which
     * branches on it.
     */
    public AlleriaItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, int i9) {
        super(bindingComponent, root, 1);
        this.mVariant = i9;
        this.container = frameLayout;
    }

    public AlleriaItemBinding(int i9, View root) {
        // any variant other than 1 binds as variant 0
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null), i9 == 1 ? 1 : 0);
    }

    /**
     * o10 holds the three views from mapBindings in the order frame, label, icon. The final
     * invalidateAll replaces the -1 in mDirtyFlags with the variant's full-refresh bit and
     * schedules the first bind.
     */
    private AlleriaItemBinding(View root, Object[] o10, int i9) {
        this(null, root, (FrameLayout) o10[0], i9);
        mDirtyFlags = -1L;

        this.container.setTag(null);
        labelText = (AppCompatTextView) o10[1];
        labelText.setTag(null);
        iconView = (AppCompatImageView) o10[2];
        iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        switch (mVariant) {
            case 0:
                synchronized (this) {
                    z = mDirtyFlags != 0;
                }
                return z;
            default:
                synchronized (this) {
                    z = mDirtyFlags != 0;
                }
                return z;
        }
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, so any earlier bits are dropped. The refresh bit alone matches
        // every mask in executeBindings: mask 3 in variant 0, masks 7 and 5 in variant 1.
        switch (mVariant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 4L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        switch (mVariant) {
            case 0:
                // Only slot 0, the MenuItem, is observed. Field id 0 is the all-properties notice
                // and sets bit 1.
                if (localFieldId != 0) {
                    return false;
                }
                MenuItem changedItem = (MenuItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    z = true;
                }
                return z;
            default:
                if (localFieldId != 0) {
                    return false;
                }
                MenuItem changedItem2 = (MenuItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    z = true;
                } else if (fieldId == 14) {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final boolean setVariable(int fieldId, Object variable) {
        switch (mVariant) {
            case 0:
                boolean z = false;
                // Id 76 is the only id accepted. The new item replaces any earlier registration in
                // slot 0, is stored, and is marked with bit 1. Any other id returns false.
                if (76 == fieldId) {
                    MenuItem menuItem = (MenuItem) variable;
                    updateRegistration(0, menuItem);
                    mItem = menuItem;
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    z = true;
                }
                return z;
            default:
                boolean z2 = false;
                if (76 == fieldId) {
                    MenuItem menuItem2 = (MenuItem) variable;
                    updateRegistration(0, menuItem2);
                    mItem = menuItem2;
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                    z2 = true;
                }
                return z2;
        }
    }

    @Override
    public final void executeBindings() {
        switch (mVariant) {
            case 0: {
                long j10;
                synchronized (this) {
                    // Reading and clearing in one lock means a change that arrives during the bind
                    // sets fresh bits for the next pass instead of being lost.
                    j10 = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                MenuItem menuItem2 = mItem;
                long itemFlags = j10 & 3L;
                Integer colorRes = null;
                int textColor = 0;
                Integer tintColorRes = null;
                Integer icon;
                String str;
                boolean noColor;
                boolean noTint;
                if (itemFlags != 0L) {
                    // A null item leaves both colour resources null, so both white fallbacks below
                    // apply.
                    if (menuItem2 != null) {
                        tintColorRes = menuItem2.getIconTintColorRes();
                        icon = menuItem2.getIcon();
                        str = menuItem2.getText();
                        colorRes = menuItem2.getColorRes();
                    } else {
                        icon = null;
                        str = null;
                    }
                    noTint = tintColorRes == null;
                    noColor = colorRes == null;
                    if (itemFlags != 0L) {
                        // The outcome is written back into j10 as a bit: 32 or 16 for the tint, 8
                        // or 4 for the colour. Later steps can then test it from the same word.
                        j10 |= noTint ? 32L : 16L;
                    }
                    if ((j10 & 3L) != 0L) {
                        j10 |= noColor ? 8L : 4L;
                    }
                } else {
                    icon = null;
                    str = null;
                    noColor = false;
                    noTint = false;
                }
                int white;
                // 0x28 is bits 8 and 32, so white is looked up only when the colour or the tint is
                // missing. For example, an item with a colour but no tint gets its own text colour
                // and a white tint.
                if ((0x28L & j10) != 0L) {
                    white = R.color.white;
                } else {
                    white = 0;
                }
                long bindFlags = j10 & 3L;
                int tint;
                if (bindFlags != 0L) {
                    // Each resource is unboxed only when its null flag is false, so intValue never
                    // sees a null.
                    textColor = noColor ? white : colorRes.intValue();
                    tint = noTint ? white : tintColorRes.intValue();
                } else {
                    tint = 0;
                }
                if (bindFlags != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, str);
                    BindingAdapters.setTextColor(labelText, (int) (long) textColor);
                    // A null item or icon unboxes to 0, which clears the image.
                    BindingAdapters.setImageResource(iconView, (int) (long) ViewDataBinding.safeUnbox(icon));
                    BindingAdapters.setImageTint(iconView, (int) (long) tint);
                }
                return;
            }
            default: {
                long j10;
                synchronized (this) {
                    j10 = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                MenuItem menuItem3 = mItem;
                // Mask 7 covers item change (1), field 14 (2) and refresh (4), so any of them
                // reapplies visibility from getChecked. A null item passes false.
                long selectedFlags = 7L & j10;
                boolean z = false;
                String str3 = null;
                if (selectedFlags != 0L) {
                    if (menuItem3 != null) {
                        z = menuItem3.getChecked();
                    }
                    // Text is read and set only for bits 1 and 4 (mask 5). A null item sets null
                    // text.
                    if ((j10 & 5L) != 0L && menuItem3 != null) {
                        str3 = menuItem3.getText();
                    }
                }
                if ((j10 & 5L) != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, str3);
                }
                if (selectedFlags != 0L) {
                    BindingAdapters.setVisible(iconView, z);
                }
                return;
            }
        }
    }


}
