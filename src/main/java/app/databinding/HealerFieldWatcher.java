/*
 * Copies one text field of the become-healer form into the request held by the form's view model
 * whenever that field changes. kind picks the field. The text is read every time but dropped when
 * the view model or the request is missing.
 */
package app.databinding;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.HealerViewModel;

/**
 * Two-way text listener of the become-healer form: writes the edited text back into the view model's request;
 * kind 0 the residence city (nicknameInput), any other kind the Instagram handle (heightInput).
 */
public final class HealerFieldWatcher implements androidx.databinding.InverseBindingListener {
    public final int kind;
    public final BecomeHealerBinding owner;

    public HealerFieldWatcher(BecomeHealerBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        HealerViewModel vm = owner.mEditData;
        // Resolved before the switch, so both cases share one null check on the request.
        BecomeHealerRequest request = vm != null ? vm.request : null;
        switch (kind) {
            case 0: {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.nicknameInput);
                if (request != null) {
                    request.setResidenceCity(text);
                }
                break;
            }
            // Every kind but 0 lands here, so kinds 1 and 7 alike write the Instagram handle.
            default: {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.heightInput);
                if (request != null) {
                    request.setInstagram(text);
                }
                break;
            }
        }
    }
}
