package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;

/**
 * Binds the live-end dialog; only the title is computed, by adding "?" to a string resource.
 */
public final class LiveEndDialogBinding extends LiveEndDialogBaseBinding {

    public LiveEndDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton btnEndNow, AppCompatButton btnTemporarilyExit,
            AppCompatButton btnCancel, AppCompatTextView dialogTopTitle) {
        super(bindingComponent, root, btnEndNow, btnTemporarilyExit, btnCancel, dialogTopTitle);
        // The root carries its binding (as every generated binding's does): a rebind that finds the dialog
        // not yet attached waits for the attach and then looks the binding up from the root.
        setRootTag(root);
    }

    @Override
    public final boolean setVariable(int variableId, Object userState) {
        // Claims every variable id even though the layout has none.
        return true;
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 0x1 is set only by invalidateAll(), so the title is written once per full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            String val = this.dialogTopTitle.getResources().getString(R.string.end_live_stream_hint) + "?";
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTopTitle, val);
        }
    }


    /**
     * All listed ids are located views with no bindings; the dialog buttons are wired up
     * elsewhere.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {

        sViewIndexes.put(R.id.dialog_top_title, 2);
        sViewIndexes.put(R.id.dialog_buttons, 3);
        sViewIndexes.put(R.id.btn_end_now, 4);
        sViewIndexes.put(R.id.btn_temporarily_exit, 5);
        sViewIndexes.put(R.id.btn_cancel, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x1 rather than adding to them, which requests the title
            // pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object userState, int fieldId) {
        return false;
    }
}
