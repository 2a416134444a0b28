/*
 * Binds a TarotCard to the share layout by loading the card's file name into the logo through
 * BindingAdapters.loadImage. setVariable and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits, then reloads the image when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.feat.predictions.entity.TarotCard;

import androidx.databinding.DataBindingComponent;

public final class TarotCardShareBinding extends TarotCardBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views - inherited

    // variables
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.appName, 4);
        sViewsWithIds.put(R.id.qrcode, 5);
    }

    // Constructor
    public TarotCardShareBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, ImageFilterView logo) {
        super(bindingComponent, root, container, logo);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 155 is this layout's id for the tarot card; any other id returns false.
        if (155 == variableId) {
            this.tarotCard = (TarotCard) value;
            synchronized (this) {
                // Bit 1 marks a new card and bit 2 comes from invalidateAll; executeBindings tests
                // both with mask 3.
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(155);
            this.requestRebind();
            return variableSet;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String fileName = null;
        TarotCard tarotCard = this.tarotCard;
        // Example: after setVariable(155, null) the mask matches but fileName stays null, so
        // loadImage receives null.
        if ((dirtyFlags & 3L) != 0L) {
            if (tarotCard != null) {
                fileName = tarotCard.getFileName();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.loadImage(this.logo, fileName, false, null, 0, 0.0f, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies mask 3, so a full invalidation reloads the image from the
            // current card.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here triggers a rebind.
        return false;
    }

}
