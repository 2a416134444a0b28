/*
 * Two-way binding listener for the become-healer form: when the data binding framework reports a
 * text change, onChange reads the current text from one of two inputs on the held binding and
 * writes it into the BecomeHealerRequest of that binding's form model, with index choosing both
 * the input and the request setter.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.BecomeHealerViewModel;

public final class HealerTextBinder implements InverseBindingListener {

    // Selects which form field is written back into the request
    public final int index;

    public final FragmentBecomeHealerBinding holder;

    public HealerTextBinder(FragmentBecomeHealerBinding becomeHealerFormHolder, int index) {
        this.index = index;
        this.holder = becomeHealerFormHolder;
    }

    @Override
    public final void onChange() {
        // Index 0 copies emailInput's text into setResidenceCity, and every other index copies
        // stateInput's text into setInstagram. If formModel or its request is null, the text is
        // read but not stored, so no exception is raised and the edit is dropped.
        int index = this.index;
        ProfileFormBindingBase binding = this.holder;
        switch (index) {
            case 0:
                String readText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
                BecomeHealerViewModel formModel = binding.formModel;
                if (formModel != null) {
                    BecomeHealerRequest request = formModel.getHealerRequest();
                    if (request != null) {
                        request.setResidenceCity(readText);
                    }
                }
                return;
            default:
                String readText2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.stateInput);
                BecomeHealerViewModel formModel2 = binding.formModel;
                if (formModel2 != null) {
                    BecomeHealerRequest request2 = formModel2.getHealerRequest();
                    if (request2 != null) {
                        request2.setInstagram(readText2);
                    }
                }
                return;
        }
    }
}
