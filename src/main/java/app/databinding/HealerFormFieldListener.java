/*
 * Carries edits from the become-healer form back into its request object. Each instance is tied to
 * one form binding and a fieldId that picks which input is read and which request property
 * receives it. Data binding calls onChange when the watched text changes, and onChange stores the
 * current text into the BecomeHealerRequest held by the binding's form model.
 */
package app.databinding;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;
import app.healer.report.BecomeHealerViewModel;

public final class HealerFormFieldListener implements androidx.databinding.InverseBindingListener {

    public final int fieldId;
    public final FragmentBecomeHealerBinding owner;

    public HealerFormFieldListener(FragmentBecomeHealerBinding owner, int fieldId) {
        this.fieldId = fieldId;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        // fieldId 0 copies remarkInput into the intro, 1 copies phoneInput into cpf, and every
        // other value copies detailInput into the last name; fieldId 7, for example, takes the
        // default branch.
        switch (fieldId) {
            case 0: {
                ProfileFormBindingBase binding = this.owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.remarkInput);

                BecomeHealerViewModel model = binding.formModel;
                // If there is no form model or no request yet, the typed text is dropped and
                // nothing is stored.
                if (model != null) {
                    BecomeHealerRequest request = model.getHealerRequest();

                    if (request != null) {
                        request.setIntro(text);
                    }
                }

                break;
            }
            case 1: {
                ProfileFormBindingBase binding = this.owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.phoneInput);

                BecomeHealerViewModel model = binding.formModel;
                if (model != null) {
                    BecomeHealerRequest request = model.getHealerRequest();

                    if (request != null) {
                        request.setCpf(text);
                    }
                }

                break;
            }
            default: {
                ProfileFormBindingBase binding = this.owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.detailInput);

                BecomeHealerViewModel model = binding.formModel;
                if (model != null) {
                    BecomeHealerRequest request = model.getHealerRequest();

                    if (request != null) {
                        request.setLastName(text);
                    }
                }
            }
        }
    }
}
