/*
 * Updates the live info of the form's view model when a toggle changes. Mode 1 sets the live type
 * and mode 6 sets the obs enable flag. Any other mode does nothing, and a missing view model or
 * live info also leaves the change ignored.
 */
package app.ui.toggle;

import android.widget.CompoundButton;

import com.dormeren.app.ui.live.entity.BroadcastCreateRequest;

import app.databinding.ChoiceFormBinding;
import app.databinding.LiveCreateBinding;

import app.live.room.LiveEditViewModel;

public final class ViewClickListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveCreateBinding target;
    public final int mode;

    public ViewClickListener(LiveCreateBinding target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChoiceFormBinding change = target;
        switch (mode) {
            case 1: {
                // choice is read on every change, so a view model set on the binding after the
                // listener is attached is still used.
                LiveEditViewModel m = change.choice;
                if (m != null) {
                    BroadcastCreateRequest slotController = m.getLiveInfo();
                    if (slotController != null) {
                        // A checked toggle maps to live type 1 and an unchecked one maps to 21.
                        slotController.setLiveType(isChecked ? 1 : 21);
                    }
                }
                break;
            }
            case 6: {
                LiveEditViewModel m = change.choice;
                if (m != null) {
                    BroadcastCreateRequest slotController = m.getLiveInfo();
                    if (slotController != null) {
                        // The checked state is stored as the flag directly.
                        slotController.setObsEnable(isChecked);
                    }
                }
                break;
            }
        }
    }
}
