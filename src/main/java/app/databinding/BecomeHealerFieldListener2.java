/*
 * Carries edits from three text inputs of the become-healer form back into the view model's
 * BecomeHealerRequest, with one listener instance per input. fieldIndex, fixed at construction,
 * picks both the input and the setter. onChange reads the current text and writes it only when
 * both the form model and its request exist.
 */
package app.databinding;

import app.healer.report.BecomeHealerViewModel;
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

public final class BecomeHealerFieldListener2 implements androidx.databinding.InverseBindingListener {
    /**
     * 0 selects tagInput and setCellphoneNumber, and 1 selects addressInput and setEmail. Any
     * other value falls through to extraInput and setIntroducer.
     */
    public final int fieldIndex;
    public final FragmentBecomeHealerBinding owner;

    public BecomeHealerFieldListener2(FragmentBecomeHealerBinding becomeHealerFormHolder, int i9) {
        this.fieldIndex = i9;
        this.owner = becomeHealerFormHolder;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        // Each branch reads the text first, then fetches the request from the form model on every
        // call, so a request replaced in the view model is picked up on the next edit.
        switch (this.fieldIndex) {
            case 0:
                ProfileFormBindingBase becomeHealerFormHolder = this.owner;
                String phone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(becomeHealerFormHolder.tagInput);
                BecomeHealerViewModel becomeHealerViewModel = becomeHealerFormHolder.formModel;
                BecomeHealerRequest becomeHealerRequest = null;
                if (becomeHealerViewModel != null) {
                    becomeHealerRequest = becomeHealerViewModel.getHealerRequest();
                }
                // With no form model or no request the text is dropped; nothing is kept for a
                // later retry.
                if (becomeHealerRequest == null) {
                    return;
                }
                becomeHealerRequest.setCellphoneNumber(phone);
                return;
            case 1:
                ProfileFormBindingBase becomeHealerFormHolder2 = this.owner;
                String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(becomeHealerFormHolder2.addressInput);
                BecomeHealerViewModel becomeHealerViewModel2 = becomeHealerFormHolder2.formModel;
                BecomeHealerRequest becomeHealerRequest2 = null;
                if (becomeHealerViewModel2 != null) {
                    becomeHealerRequest2 = becomeHealerViewModel2.getHealerRequest();
                }
                if (becomeHealerRequest2 == null) {
                    return;
                }
                becomeHealerRequest2.setEmail(email);
                return;
            default:
                ProfileFormBindingBase becomeHealerFormHolder3 = this.owner;
                String introducer = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(becomeHealerFormHolder3.extraInput);
                BecomeHealerViewModel becomeHealerViewModel3 = becomeHealerFormHolder3.formModel;
                BecomeHealerRequest becomeHealerRequest3 = null;
                if (becomeHealerViewModel3 != null) {
                    becomeHealerRequest3 = becomeHealerViewModel3.getHealerRequest();
                }
                if (becomeHealerRequest3 == null) {
                    return;
                }
                becomeHealerRequest3.setIntroducer(introducer);
                return;
        }
    }

}
