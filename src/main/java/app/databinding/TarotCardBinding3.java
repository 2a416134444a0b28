/*
 * Data binding for a tarot card layout that loads the card's file name into the logo image.
 * setVariable stores the card, sets bit 1 in mDirtyFlags and requests a rebind, and invalidateAll
 * sets bit 2. executeBindings takes and clears the flags under the lock and reloads the image when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import com.dormeren.app.R;
import com.dormeren.app.feat.predictions.entity.TarotCard;

public final class TarotCardBinding3 extends TarotCardBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Title and bottom are recorded as views with ids in slots 2 and 3, with no values bound
        // to them.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.bottom, 3);
    }

    public TarotCardBinding3(DataBindingComponent bindingComponent, View view, ImageFilterView imageFilterView, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, imageFilterView, constraintLayout);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 155, the card, is accepted. The card is not registered as observable,
        // so edits inside it never mark this binding dirty.
        if (155 != i) {
            return false;
        }
        this.tarotCard = (TarotCard) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String fileName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TarotCard tarotCard = this.tarotCard;
        // With bit 1 or 2 set and no card, loadImage still runs, given a null file name.
        if ((dirtyFlags & 3) == 0 || tarotCard == null) {
            fileName = null;
        } else {
            fileName = tarotCard.getFileName();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.loadImage(this.logo, fileName, false, null, 0, 0.0f, null);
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
            // Bit 2 forces an image load on the next pass even if no card has been set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable is registered, so there is no field change to record.
        return false;
    }
}
