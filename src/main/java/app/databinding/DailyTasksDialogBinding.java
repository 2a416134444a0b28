/*
 * Binds the confirm button's text to the check-in view model's today-checked LiveData.
 * setViewModel and onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, re-registers the
 * LiveData observer and picks the label from its current value. invalidateAll forces a full pass
 * by setting the rebind bit alone.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.checkin.CheckInViewModel;
import com.dormeren.app.R;

/**
 * Dialog whose confirm label follows the view model's flag for today being checked in.
 */
public final class DailyTasksDialogBinding extends DialogButtonsBinding {
    /**
     * Maps three layout view ids to binding-array slots 2 to 4; nothing in this file reads it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Written under the instance lock by the setters and the event handler, and swapped to zero by
     * executeBindings, so a change flagged during a pass waits for the next one.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.content, 3);
        VIEW_IDS.put(R.id.cancelButton, 4);
    }

    public DailyTasksDialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton confirmButton, AppCompatButton cancelButton, AppCompatTextView contentText) {
        super(bindingComponent, root, confirmButton, cancelButton, contentText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so bits set after this point belong to the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CheckInViewModel viewModel = this.viewModel;
        // Mask 7 covers a today-checked value change (1), a new view model (2) and a full rebind (4).
        long bindingFlags = 7L & dirtyFlags;
        Boolean todayCheckedValue = null;
        String buttonText = null;

        if (bindingFlags != 0L) {
            LiveData todayCheckedState;
            if (viewModel != null) {
                todayCheckedState = viewModel.getTodayCheckedState();
            } else {
                todayCheckedState = null;
            }
            // Slot 0 follows the current LiveData and replaces any earlier one, so value changes
            // arrive in onFieldChange as local field 0; a null view model drops the observer.
            updateLiveDataRegistration(0, todayCheckedState);
            // A missing view model or a null value unboxes to false, so the button falls back to
            // the check-in label.
            boolean todayChecked = ViewDataBinding.safeUnbox(todayCheckedState != null ? (Boolean) todayCheckedState.getValue() : todayCheckedValue);

            if (bindingFlags != 0L) {
                dirtyFlags |= todayChecked ? 16L : 8L;
            }

            Resources resources;
            int textRes;
            // Once today is checked in, the button shows the daily tasks label; otherwise it shows check in.
            if (todayChecked) {
                resources = confirmButton.getResources();
                textRes = R.string.daily_tasks;
            } else {
                resources = confirmButton.getResources();
                textRes = R.string.check_in;
            }
            buttonText = resources.getString(textRes);
        }
        // Same mask as above, so the text is written only on a pass flagged by bits 1, 2 or 4,
        // using the buttonText from that block.
        if((7L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(confirmButton, buttonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds, so pending bits are discarded; this costs nothing because
            // bit 4 alone makes the next pass do everything.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the today-checked LiveData, is observed; value events mark bit 1.
        if (localFieldId != 0) {
            return false;
        } else {
            boolean changed = false;
            LiveData todayCheckedState = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                changed = true;
            }

            return changed;
        }
    }

    @Override
    public final void setViewModel(CheckInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object varObj) {
        boolean variableSet = true;
        // Id 12 is the only variable; any other id returns false and sets nothing.
        if (12 == variableId) {
            this.setViewModel((CheckInViewModel)varObj);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
