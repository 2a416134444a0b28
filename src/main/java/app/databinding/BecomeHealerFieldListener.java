/*
 * Inverse-binding listener that writes edited text back into a view model's request object. The
 * binding creates one per editable field with a sourceId, and onChange reads that field's current
 * text and passes it to a setter on editData.request. Nothing is written when the view model or
 * its request is null, so edits made before a view model is bound are dropped.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.HealerViewModel;

public final class BecomeHealerFieldListener implements InverseBindingListener {

    public final int sourceId;
    public final BecomeHealerBinding source;

    public BecomeHealerFieldListener(BecomeHealerBinding viewBinding, int sourceId) {
        this.sourceId = sourceId;
        this.source = viewBinding;
    }

    @Override
    public final void onChange() {
        // Only sourceId 0 takes the first branch; any other id, not just 1, falls into the default
        // branch, which copies schoolInput into the first name.
        switch (this.sourceId) {
            case 0 : {
                EditProfileBinding source = this.source;
                // getTextString returns the view's current text as a String, or null when the text
                // is null, and that value is passed straight to setCountryCode.
                String callbackArg00X10 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(source.nicknameLabel);
                HealerViewModel editData = source.mEditData;
                if (editData != null) {
                    BecomeHealerRequest request = editData.request;
                    if (request != null) {
                        request.setCountryCode(callbackArg00X10);
                    }
                }
                break;
            }
            default : {
                EditProfileBinding source = this.source;
                String callbackArg00X11 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(source.schoolInput);
                HealerViewModel editData = source.mEditData;
                if (editData != null) {
                    BecomeHealerRequest request = editData.request;
                    if (request != null) {
                        request.setFirstName(callbackArg00X11);
                    }
                }
                break;
            }
        }
    }
}
