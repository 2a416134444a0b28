/*
 * Writes text typed into one of three inputs of the owning binding back into the view model's
 * request object when the binding reports an inverse change. The kind set at construction picks
 * both the input read and the setter called: 0 reads emailInput into setCellphoneNumber, 1 reads
 * cityInput into setEmail, and any other value reads occupationInput into setIntroducer.
 */
package app.databinding;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.HealerViewModel;

public final class HealerRequestListener implements androidx.databinding.InverseBindingListener {

    public final int kind;

    public final BecomeHealerBinding owner;

    public HealerRequestListener(BecomeHealerBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        String text;
        HealerViewModel vm;
        BecomeHealerRequest request;

        switch (kind) {
            case 0: {
                // owner is a BecomeHealerBinding held through the EditProfileBinding type, so the
                // inputs and mEditData are read through that type.
                EditProfileBinding binder = owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binder.emailInput);

                vm = binder.mEditData;
                // A null view model or request drops the text silently; nothing is kept for a
                // later call.
                if (vm != null) {
                    request = vm.request;
                    if (request != null) {
                        request.setCellphoneNumber(text);
                    }
                }
                break;
            }
            case 1: {
                EditProfileBinding binder = owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binder.cityInput);

                vm = binder.mEditData;
                if (vm != null) {
                    request = vm.request;
                    if (request != null) {
                        request.setEmail(text);
                    }
                }
                break;
            }
            // Covers every kind other than 0 and 1, including negative values.
            default:
                EditProfileBinding binder2 = owner;
                text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binder2.occupationInput);

                vm = binder2.mEditData;
                if (vm != null) {
                    request = vm.request;
                    if (request != null) {
                        request.setIntroducer(text);
                    }
                }
                break;
        }
    }

}
