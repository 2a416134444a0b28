/*
 * Inverse-binding listener that copies text typed into one of three inputs of an
 * EditProfileBinding back into the BecomeHealerRequest held by that binding's HealerViewModel. The
 * kind given at construction picks the input and the setter: 0 copies hobbyInput into setIntro, 1
 * copies birthdayInput into setCpf, and any other value copies weightInput into setLastName. Each
 * onChange call reads the current text and writes it only when both mEditData and its request are
 * non-null; otherwise the edit is dropped.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.HealerViewModel;

public final class BecomeHealerFieldUpdater implements InverseBindingListener {
    public final int kind;

    public final BecomeHealerBinding owner;

    public BecomeHealerFieldUpdater(BecomeHealerBinding owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        String text;
        // owner is declared as a BecomeHealerBinding, but every case casts it to
        // EditProfileBinding, so the instance passed in must be an EditProfileBinding or the cast
        // throws ClassCastException.
        switch(this.kind) {
            case 0:
                EditProfileBinding EditProfileBinding = (EditProfileBinding) this.owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(EditProfileBinding.hobbyInput);
                HealerViewModel JRestAPI = EditProfileBinding.mEditData;
                if (JRestAPI != null) {
                    BecomeHealerRequest becomeHealerRequest = JRestAPI.request;
                    if (becomeHealerRequest != null) {
                        becomeHealerRequest.setIntro(text);
                    }
                }
                break;
            case 1:
                EditProfileBinding EditProfileBinding2 = (EditProfileBinding) this.owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(EditProfileBinding2.birthdayInput);
                HealerViewModel JRestAPI2 = EditProfileBinding2.mEditData;
                if (JRestAPI2 != null) {
                    BecomeHealerRequest becomeHealerRequest2 = JRestAPI2.request;
                    if (becomeHealerRequest2 != null) {
                        becomeHealerRequest2.setCpf(text);
                    }
                }
                break;
            default:
                EditProfileBinding EditProfileBinding3 = (EditProfileBinding) this.owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(EditProfileBinding3.weightInput);
                HealerViewModel JRestAPI3 = EditProfileBinding3.mEditData;
                if (JRestAPI3 != null) {
                    BecomeHealerRequest becomeHealerRequest3 = JRestAPI3.request;
                    if (becomeHealerRequest3 != null) {
                        becomeHealerRequest3.setLastName(text);
                    }
                }
                break;
        }
    }
}
