/*
 * Binds a picked local media item to an image view inside a card. setVariable with id 76 stores
 * the media in the inherited textView field and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings loads the media's available path into the image when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.luck.picture.lib.entity.LocalMedia;


public final class MediaItemBinding extends SingleTextBindingBase {

    /**
     * Only the delete view is mapped by id, to slot 2 of three; slot 0 is the card and slot 1 is
     * the image.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        sViewIndexes.put(R.id.delete, 2);
    }

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Starts fully dirty so that nothing is skipped before invalidateAll() runs.
     */
    public long dirtyFlags = -1L;

    public MediaItemBinding(@NonNull View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 3, null, sViewIndexes));
    }

    private MediaItemBinding(View rootView, Object[] bindings) {
        super(0, rootView, null);
        ((CardView) bindings[0]).setTag(null);

        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        boolean variable = true;
        // Id 76 stores the media in the inherited textView field; the cast throws if another type is
        // passed.
        if (76 == variableId) {
            textView = ((LocalMedia) userState);
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
        } else {
            variable = false;
        }
        return variable;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // textView holds an Object, so it is cast back here; it is null until id 76 has been set.
        final LocalMedia localMedia = (LocalMedia) textView;
        String mediaPath = null;
        // Both bits lead to the same read, so a pass after invalidateAll with no media set gives a
        // null path.
        if ((dirtyFlags & 0x3L) != 0) {

            // read textView.getAvailablePath()
            mediaPath = localMedia == null ? null : localMedia.getAvailablePath();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null path is passed through unchanged; the other arguments are fixed constants for
            // every item.
            BindingAdapters.loadImage(this.imageView, mediaPath, false, null, 0, 0.0F, null);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction onward until a pass clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 with 0x2; both still reload the image.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
