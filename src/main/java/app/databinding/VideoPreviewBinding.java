/*
 * Holds a preview dialog's close, save and next buttons, an image view and a ViewStubProxy for the
 * video previewer, and binds no values of its own. setVariable accepts id 179 by casting the value
 * to PublishViewModel, which is not kept. executeBindings clears the dirty bits and, once the stub
 * has been inflated with a binding, runs that nested binding's pending work through
 * executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.dormeren.app.R;

public final class VideoPreviewBinding extends DialogActionBaseBinding {

    /**
     * Id-to-slot map for slots 1 to 5: the image, the preview stub and the three buttons.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Only 0x2 is set, by invalidateAll(); executeBindings clears it.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.mediaDisplay, 1);
        viewIds.put(R.id.videoPreviewer, 2);
        viewIds.put(R.id.buttonClose, 3);
        viewIds.put(R.id.buttonSave, 4);
        viewIds.put(R.id.buttonNext, 5);
    }

    public VideoPreviewBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            View buttonClose,
            AppCompatButton buttonNext,
            AppCompatButton buttonSave,
            ImageFilterView mediaDisplay,
            androidx.databinding.ViewStubProxy videoPreviewer) {
        super(
                bindingComponent,
                root,
                buttonClose,
                buttonNext,
                buttonSave,
                mediaDisplay,
                videoPreviewer);
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;

        if (179 == variableId) {
            // A value of another type throws ClassCastException; null passes the cast, and the
            // call returns true either way.
            app.post.publish.PublishViewModel viewModel = (app.post.publish.PublishViewModel) variable;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // run the pending bindings of the inflated preview stub, if any
        androidx.databinding.ViewDataBinding binding = dialogState.getBinding();
        // ViewStubProxy.getBinding() stays null until the stub is inflated, so no nested work runs
        // before then.
        if (binding != null) {
            executeBindingsOn(binding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit makes hasPendingBindings true until the next pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never handled here.
        return false;
    }
}
