/*
 * Shows a UserLocation's name and country in two text views. setVariable accepts id 76, stores the
 * location, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings writes both texts whenever either bit is present. Every method switches on
 * variant, but the 0 and default branches run identical steps, so the variant value does not
 * change behaviour.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.ui.alleria.entity.UserLocation;

public final class UserLocationBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public UserLocation mLocation;
    /**
     * The View-based constructor stores 1 only when it is given 1; any other value becomes 0.
     */
    public int variant;
    /**
     * Bits: 0x1 location changed, 0x2 full rebind.
     */
    public long mDirtyFlags;
    public AppCompatTextView nameText;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView countryText;

    /**
     * Assigns only the two views passed in. nameText and mDirtyFlags keep their defaults unless
     * the private constructor below fills them.
     */
    public UserLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatTextView countryText, int variant) {
        super(bindingComponent, root, 0);
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.countryText = countryText;
    }

    public UserLocationBinding(int variant, View root) {
        // mapBindings returns three tagged views: slot 0 the root layout, slot 1 the name text,
        // slot 2 the country text. Example: variant 5 is stored as 0.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null), variant == 1 ? 1 : 0);
    }

    private UserLocationBinding(View root, Object[] bindings, int variant) {
        this(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[2], variant);
        // Every bit is set until invalidateAll narrows the value to 0x2.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.countryText.setTag(null);
        // Tags are cleared before the root is attached, and invalidateAll() schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (this.variant) {
        case 0: {
            if (76 == variableId) {
                // Any id other than 76 returns false and leaves the binding unchanged.
                setLocation((com.dormeren.app.ui.alleria.entity.UserLocation) variable);
            }
            else {
                variableSet = false;
            }
                break;
        }
        default: {
            if (76 == variableId) {
                setLocation((com.dormeren.app.ui.alleria.entity.UserLocation) variable);
            }
            else {
                variableSet = false;
            }
                break;
        }
        }
        return variableSet;
    }

    private void setLocation(UserLocation Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.variant) {
        case 0: {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
        }
        default: {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
        }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.variant) {
        case 0: {
            synchronized(this) {
                // This assigns 0x2 instead of OR-ing, dropping a pending 0x1. The 0x3 mask in
                // executeBindings still matches, so the location is bound anyway.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
            break;
        }
        default: {
            synchronized(this) {
                mDirtyFlags = 0x2L;
            }
            requestRebind();
            break;
        }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (this.variant) {
        // The superclass was given zero observer slots, so no field change ever reaches here.
        case 0: {
            return false;
        }
        default: {
            return false;
        }
        }
    }

    @Override
    public final void executeBindings() {
        switch (this.variant) {
        case 0: {
            long dirtyFlags;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // Reading and clearing under the lock lets a location set during this pass
                // schedule its own rebind.
                mDirtyFlags = 0;
            }
            com.dormeren.app.ui.alleria.entity.UserLocation location = mLocation;
            java.lang.String locationGetCountry = null;
            java.lang.String locationGetName = null;

            if ((dirtyFlags & 0x3L) != 0) {
                    // A null location leaves both strings null, so both text views are set to
                    // null.
                    if (location != null) {
                        locationGetName = location.getName();
                        locationGetCountry = location.getCountry();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, locationGetName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, locationGetCountry);
            }
            break;
        }
        default: {
            long dirtyFlags;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.dormeren.app.ui.alleria.entity.UserLocation location = mLocation;
            java.lang.String locationGetCountry = null;
            java.lang.String locationGetName = null;

            if ((dirtyFlags & 0x3L) != 0) {
                    if (location != null) {
                        locationGetName = location.getName();
                        locationGetCountry = location.getCountry();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, locationGetName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, locationGetCountry);
            }
            break;
        }
        }
    }
}
