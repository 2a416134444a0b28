/*
 * Binding for a camera preview layout that has no data variables. The superclass holds the views,
 * and this class tracks a single dirty bit: invalidateAll sets it and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;

public final class CameraPreviewBinding4 extends CameraPreviewBinding3 {
    /**
     * Maps the container, preview, close, reverse, camera and live settings view ids to indices 1
     * to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.cameraPreviewViewContainer, 1);
        sViewsWithIds.put(R.id.cameraPreviewView, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.buttonCameraReverse, 4);
        sViewsWithIds.put(R.id.buttonCamera, 5);
        sViewsWithIds.put(R.id.liveSettings, 6);
    }
    public CameraPreviewBinding4(DataBindingComponent dataBindingComponent, View view, View view2, View view3, View view4, PreviewView previewView, CardView cardView, LinearLayout linearLayout) {
        super(dataBindingComponent, view, view2, view3, view4, previewView, cardView, linearLayout);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable is registered here, so a field change never requests a rebind.
        return false;
    }
}
