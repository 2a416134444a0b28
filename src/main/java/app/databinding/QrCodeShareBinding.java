/*
 * Binds a static share template that has no variables or observed fields, so its binding pass only
 * clears the dirty bits. The view constructor maps five slots from the layout, passes the root,
 * the QR image and the title to the superclass, and marks the binding dirty so one pass is
 * requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;

public final class QrCodeShareBinding extends PredictionItemBinding {

    /**
     * logo and appName get slots 2 and 3 but are not passed on; only title and qrcode are.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.appName, 3);
        sViewsWithIds.put(R.id.qrcode, 4);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every id is accepted and nothing is stored, since the layout reads no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass; hasPendingBindings reports false afterwards
            // until invalidateAll sets 0x1 again.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is ever registered, so there is no field change to react to.
        return false;
    }

    public QrCodeShareBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            AppCompatImageView imageView, AppCompatTextView textView) {
        super(bindingComponent, root, rootLayout, imageView, textView);
    }

    /** Binds an inflated layout_draw_share_template view: slot 0 is the root, 1 the title, 4 the QR code. */
    public QrCodeShareBinding(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private QrCodeShareBinding(View root, Object[] bindings) {
        // Slot 0 is the layout root, passed as rootLayout; reusing the five-argument constructor
        // sets the fields in one place.
        this(null, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
