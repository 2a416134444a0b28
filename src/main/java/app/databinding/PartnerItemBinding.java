/*
 * Data binding for a partner list row that shows the partner's name and sign icon and swaps the
 * sign image background depending on whether this row's partner id matches the partner held in the
 * view model's partnerLiveData. Setters and observer callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prediction.AlleriaViewModel;

import com.dormeren.app.R;
import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.CreateUserRequest;
import com.dormeren.app.ui.predictions.entity.Partner;

public final class PartnerItemBinding extends PartnerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageFilterView signImage;

    /**
     * Pending-change bits: 1 row partner, 2 selected partner object, 4 the LiveData, 8 the view
     * model, 16 full invalidation; 31 covers all five and 17 covers the inputs of name and icon.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.itemPartnerDelete, 3);
    }

    public PartnerItemBinding(android.view.View view) {
        this(view, mapBindings(view));
    }

    private PartnerItemBinding(android.view.View view, Object[] objArr) {
        // mapBindings fills four slots: 0 the root container, 1 the sign image, 2 the name view
        // and 3 the delete view registered in the static block.
        super(null, view, (FrameLayout) objArr[0], (AppCompatTextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        ImageFilterView imageFilterView = (ImageFilterView) objArr[1];
        this.signImage = imageFilterView;
        imageFilterView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        setRootTag(view);
        // invalidateAll replaces the -1 with 16, which lies in both the 31 and 17 masks, so the
        // first executeBindings sets the background, icon and name.
        invalidateAll();
    }

    private static Object[] mapBindings(android.view.View view) {
        return ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 76 carries the row partner, registered as observable slot 0 so its later changes
        // reach onFieldChange and set bit 1.
        if (76 == i) {
            Partner partner = (Partner) obj;
            updateRegistration(0, partner);
            this.partner = partner;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(76);
            requestRebind();
            return true;
        } else if (180 != i) {
            return false;
        } else {
            setPartnerViewModel((AlleriaViewModel) obj);
            return true;
        }
    }

    @Override
    public final void setPartnerViewModel(AlleriaViewModel alleriaViewModel) {
        // The view model itself is not observed; bit 8 makes the next executeBindings register its
        // partnerLiveData.
        this.partnerViewModel = alleriaViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean samePartner;
        android.graphics.drawable.Drawable drawable;
        String signNameIcon;
        long dirtyFlags;
        String partnerId;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Partner partner = this.partner;
        AlleriaViewModel alleriaViewModel = this.partnerViewModel;
        // When no tracked input changed, every value below stays null and no view is touched.
        long changedFlags = dirtyFlags & 31;
        String name = null;
        if (changedFlags != 0) {
            // Name and icon are read only when bit 1 or 16 is set and a partner exists; otherwise
            // both stay null, and they are applied below only under the same 17 mask.
            if (!((dirtyFlags & 17) == 0 || partner == null)) {
                signNameIcon = partner.getSignNameIcon();
                name = partner.getName();
            } else {
                signNameIcon = null;
            }
            if (partner != null) {
                partnerId = partner.getPartnerId();
            } else {
                partnerId = null;
            }
            drawable = null;
            LiveData<?> mutableLiveData = null;
            if (alleriaViewModel != null) {
                mutableLiveData = alleriaViewModel.partnerLiveData;
            }
            // Registering on each pass moves observation to the current view model's LiveData, or
            // clears it when there is none, so a new value sets bit 4.
            updateLiveDataRegistration(2, mutableLiveData);
            CreateUserRequest selectedPartner = mutableLiveData != null ? (Partner) mutableLiveData.getValue() : null;
            // The selected partner is observed as slot 1, so changes to it set bit 2 and rerun the
            // comparison.
            updateRegistration(1, selectedPartner);
            // TextUtils.equals counts two nulls as equal: with no row partner and no selection,
            // both ids are null, so samePartner is true and the highlight background is chosen.
            samePartner = TextUtils.equals(partnerId, selectedPartner != null ? selectedPartner.getPartnerId() : null);
            if (changedFlags != 0) {
                if (samePartner) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            ImageFilterView imageFilterView = this.signImage;
            if (samePartner) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFilterView.getContext(), R.drawable.ic_sign_highlight_bg);
            } else {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFilterView.getContext(), R.drawable.ic_sign_bg);
            }
        } else {
            name = null;
            signNameIcon = null;
            drawable = null;
            samePartner = false;
        }
        // The background is recomputed for any bit in 31, since a new partner, selection or view
        // model can each flip the match.
        if ((dirtyFlags & 31) != 0) {
            this.signImage.setBackground(drawable);
        }
        // A selection change alone only swaps the background; the icon and name reload only for
        // bit 1 or 16.
        if ((dirtyFlags & 17) != 0) {
            BindingAdapters.loadImage(this.signImage, signNameIcon, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops other pending bits, which still works because 16
            // alone satisfies both masks in executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slot 0 is the row partner, 1 the selected partner and 2 the LiveData; only fieldId 0
        // marks a change, and any other id or slot returns false.
        if (i == 0) {
            Partner partner = (Partner) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            Partner partner2 = (Partner) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i != 2) {
            return false;
        } else {
            MutableLiveData mutableLiveData = (MutableLiveData) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }
}
