/*
 * Binds one CheckableString item to a single text view: the item's value becomes the text, and its
 * checked flag picks the background drawable. The variant field picks one of two styles. Variant 0
 * swaps between a solid green and a bordered background. Any other variant swaps between a
 * green-bordered and a plain-bordered background and also switches the text colour between green
 * and white. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the parts
 * whose bits are set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.healer.entity.CheckableString;


public final class CheckableStringBinding extends ViewDataBinding  {

    /**
     * Every method switches on this value; 0 selects the solid-background style, and every other
     * value selects the bordered style with the text colour change.
     */
    public final int variant;

    public final AppCompatTextView textView;

    public CheckableString item;
    /**
     * Bit 0x1 means the item was replaced or changed as a whole, 0x2 means its field 14 changed,
     * and 0x4 means invalidate all; every access happens while holding the lock on this.
     */
    public long dirtyFlags;

    public CheckableStringBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView textView, int variant) {
        super(bindingComponent, root, 1);
        this.variant = variant;
        this.textView = textView;
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.variant) {
            case 0: {
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            }

            default: {
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.variant) {
            case 0: {
                synchronized (this) {
                    // Assigns 0x4 rather than OR-ing it in, because that one bit already matches
                    // both masks in executeBindings (0x7 and 0x5), so every view property is
                    // rebound.
                    dirtyFlags = 0x4;
                }
                requestRebind();
                break;
            }

            default: {
                synchronized (this) {
                    dirtyFlags = 0x4;
                }
                requestRebind();
                break;
            }
        }
    }

    /**
     * Maps an observable callback from the item to a dirty bit: field id 0 sets 0x1 and field id
     * 14 sets 0x2. Any other id returns false, so the change is ignored and no rebind follows.
     */
    private boolean onFieldChangeItemValue(CheckableString ItemValue, int fieldId) {
        switch (this.variant) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                else if (fieldId == 14) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                break;
            }

            default: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                else if (fieldId == 14) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (this.variant) {
            case 0: {
                switch (localFieldId) {
                    case 0 :
                        return onFieldChangeItemValue((CheckableString) object, fieldId);
                }
                break;
            }

            default: {
                switch (localFieldId) {
                    case 0 :
                        return onFieldChangeItemValue((CheckableString) object, fieldId);
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (this.variant) {
            case 0: {
                if (76 == variableId) {
                    CheckableString ItemValue = (CheckableString) variable;
                    // Registering the item at slot 0 moves the observer from the previous item to
                    // the new one, so later property changes on the new item arrive through
                    // onFieldChange; a null item just removes the old registration.
                    updateRegistration(0, ItemValue);
                    this.item = ItemValue;
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    // Passing 76 here must match the id that setVariable checks, so listeners of
                    // this binding see the variable change.
                    notifyPropertyChanged(76);
                    requestRebind();
                }
                else {
                    variableSet = false;
                }
                break;
            }

            default: {
                if (76 == variableId) {
                    CheckableString ItemValue = (CheckableString) variable;
                    updateRegistration(0, ItemValue);
                    this.item = ItemValue;
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    notifyPropertyChanged(76);
                    requestRebind();
                }
                else {
                    variableSet = false;
                }
                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        switch (this.variant) {
            case 0: {
                // Reads and clears the flags together under the lock, so a change that arrives
                // while the views are being updated sets fresh bits and leads to a further rebind
                // instead of being lost.
                long dirtyFlagsLocal = 0;
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }

                boolean itemValueIsCheckedItemValue = false;
                CheckableString itemValue = this.item;
                String itemValueValue = null;
                Drawable textViewAndroidBackgroundItemValueIsChecke = null;

                // 0x7 is any of the three bits, so the checked state, and with it the background,
                // is recomputed on every rebind that has anything dirty.
                if ((dirtyFlagsLocal & 0x7) != 0) {

                    // 0x5 leaves out the field-14 bit. For example, a field-14 change alone sets
                    // 0x2: 0x2 & 0x7 is non-zero, so the background is rebuilt, while 0x2 & 0x5 is
                    // 0, so the text is left alone.
                    if ((dirtyFlagsLocal & 0x5) != 0) {
                        // read itemValue.value
                        itemValueValue = ((itemValue) != null) ? itemValue.getValue() : null;
                    }
                    // read itemValue.checked
                    itemValueIsCheckedItemValue = ((itemValue) != null) ? itemValue.getChecked() : false;

                    if((dirtyFlagsLocal & 0x7) != 0) {
                        if(itemValueIsCheckedItemValue) {
                            dirtyFlagsLocal |= 0x10;
                        }
                        else {
                            dirtyFlagsLocal |= 0x8;
                        }
                    }

                    Context textViewAndroidBackgroundItemValueIsChecke2 = textView.getContext();
                    // Checked selects the solid green rounded drawable; unchecked selects the
                    // rounded drawable with a 1-wide border.
                    int textViewAndroidBackgroundItemValueIsChecke1 = itemValueIsCheckedItemValue ? R.drawable.round_18_solid_green_main : R.drawable.round_18_border_1;
                    // AppCompatResources loads the drawable through the text view's own context,
                    // so it is resolved against that view's theme.
                    Drawable textViewAndroidBackgroundItemValueIsChecke3 = androidx.appcompat.content.res.AppCompatResources.getDrawable(textViewAndroidBackgroundItemValueIsChecke2, textViewAndroidBackgroundItemValueIsChecke1);
                    textViewAndroidBackgroundItemValueIsChecke = textViewAndroidBackgroundItemValueIsChecke3;
                }


                if ((dirtyFlagsLocal & 0x7) != 0) {
                    textView.setBackground(textViewAndroidBackgroundItemValueIsChecke);
                }
                // With a null item the text is set to null, which blanks the view.
                if ((dirtyFlagsLocal & 0x5) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemValueValue);
                }
                break;
            }

            // Bordered style: this branch follows the same flag rules as variant 0, and it also
            // recomputes the text colour together with the background.
            default: {
                long dirtyFlagsLocal = 0;
                synchronized (this) {
                    dirtyFlagsLocal = dirtyFlags;
                    dirtyFlags = 0;
                }

                boolean itemValueIsCheckedItemValue = false;
                int itemValueIsCheckedItemValueColorCheckedC3EFB1A6  = 0;
                CheckableString itemValue = this.item;
                String itemValueValue = null;
                Drawable textViewAndroidBackgroundItemValueIsChecke = null;

                if ((dirtyFlagsLocal & 0x7) != 0) {

                    if ((dirtyFlagsLocal & 0x5) != 0) {
                        // read itemValue.value
                        itemValueValue = ((itemValue) != null) ? itemValue.getValue() : null;
                    }
                    // read itemValue.checked
                    itemValueIsCheckedItemValue = ((itemValue) != null) ? itemValue.getChecked() : false;

                    if((dirtyFlagsLocal & 0x7) != 0) {
                        if(itemValueIsCheckedItemValue) {
                            dirtyFlagsLocal |= 0x50;
                        }
                        else {
                            dirtyFlagsLocal |= 0x28;
                        }
                    }

                    // getColorFromResource resolves the colour against the text view's resources:
                    // green for a checked item, white otherwise.
                    itemValueIsCheckedItemValueColorCheckedC3EFB1A6 = ViewDataBinding.getColorFromResource(textView, itemValueIsCheckedItemValue ? R.color.c_green_main : R.color.c_white);
                    Context textViewAndroidBackgroundItemValueIsChecke1 = textView.getContext();
                    // Checked selects the green-bordered drawable; unchecked selects the same
                    // plain bordered drawable that variant 0 uses.
                    int textViewAndroidBackgroundItemValueIsChecke0 = itemValueIsCheckedItemValue ? R.drawable.round_18_border_1_green_main : R.drawable.round_18_border_1;
                    Drawable textViewAndroidBackgroundItemValueIsChecke2 = androidx.appcompat.content.res.AppCompatResources.getDrawable(textViewAndroidBackgroundItemValueIsChecke1, textViewAndroidBackgroundItemValueIsChecke0);
                    textViewAndroidBackgroundItemValueIsChecke = textViewAndroidBackgroundItemValueIsChecke2;
                }


                if ((dirtyFlagsLocal & 0x7) != 0) {
                    textView.setBackground(textViewAndroidBackgroundItemValueIsChecke);
                    // The text colour is set under the same 0x7 mask as the background, so the two
                    // always change together.
                    this.textView.setTextColor(itemValueIsCheckedItemValueColorCheckedC3EFB1A6);
                }
                if ((dirtyFlagsLocal & 0x5) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemValueValue);
                }
                break;
            }
        }
    }
}
