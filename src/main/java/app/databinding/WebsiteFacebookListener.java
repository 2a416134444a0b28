/*
 * Data binding calls onChange after the user edits either of two text fields. The listener reads
 * that field's current text from its owner binding and stores it in the form model's request.
 * There is one instance per field, told apart by kind.
 */
package app.databinding;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

import app.healer.report.BecomeHealerViewModel;

/**
 * Two-way text listener of the become-healer fragment form: writes the edited text back into the form model's
 * request; kind 0 the website link (websiteInput), any other kind the Facebook page (zipInput).
 */
public final class WebsiteFacebookListener implements androidx.databinding.InverseBindingListener {
    public final int kind;
    public final FragmentBecomeHealerBinding owner;

    public WebsiteFacebookListener(FragmentBecomeHealerBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        ProfileFormBindingBase binding = this.owner;
        BecomeHealerViewModel formModel = binding.formModel;
        // A null form model or request drops the edit: the text is still read, but nothing is
        // stored and no error is raised.
        BecomeHealerRequest request = formModel != null ? formModel.getHealerRequest() : null;
        switch (kind) {
            case 0: {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.websiteInput);
                if (request != null) {
                    request.setWebsiteLink(text);
                }
                break;
            }
            default: {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.zipInput);
                if (request != null) {
                    request.setFacebook(text);
                }
                break;
            }
        }
    }
}
