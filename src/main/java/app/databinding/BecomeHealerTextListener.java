/*
 * InverseBindingListener that copies text typed into the become-healer form back into the view
 * model's BecomeHealerRequest. One instance exists per two-way-bound view, and fieldId chooses
 * which view is read and which request setter receives the text.
 */
package app.databinding;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.BecomeHealerViewModel;

public final class BecomeHealerTextListener implements androidx.databinding.InverseBindingListener {

    public final int fieldId;
    public final FragmentBecomeHealerBinding binding;

    public BecomeHealerTextListener(FragmentBecomeHealerBinding binding, int fieldId) {
        this.fieldId = fieldId;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Id 0 reads errorText into the country code. Every other id, not only 1, reads cityInput
        // into the first name.
        switch(fieldId) {
        case 0: {
            // This assignment compiles only because FragmentBecomeHealerBinding is a subtype of
            // ProfileFormBindingBase.
            ProfileFormBindingBase binding = this.binding;
            String regionText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.errorText);
            BecomeHealerViewModel formModel = binding.formModel;
            // A missing view model or request silently drops the edit. Nothing is queued or
            // retried later.
            if (formModel != null) {
                BecomeHealerRequest healerRequest = formModel.getHealerRequest();
                if (healerRequest != null) {
                    healerRequest.setCountryCode(regionText);
                }
            }
            return;
        }
        default: {
            ProfileFormBindingBase binding = this.binding;
            String cityText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.cityInput);
            BecomeHealerViewModel formModel = binding.formModel;
            if (formModel != null) {
                BecomeHealerRequest healerRequest = formModel.getHealerRequest();
                if (healerRequest != null) {
                    healerRequest.setFirstName(cityText);
                }
            }
            return;
        }
        }
    }
}
