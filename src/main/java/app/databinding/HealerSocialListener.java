/*
 * Carries text typed into one of two inputs of a BecomeHealerBinding back into the request held by
 * that binding's HealerViewModel, the reverse direction of two-way data binding. One class serves
 * both inputs, and each instance is fixed to one of them by the kind given at construction. The
 * data binding library calls onChange when the watched view's text changes.
 */
package app.databinding;

import app.healer.report.HealerViewModel;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;

public final class HealerSocialListener implements androidx.databinding.InverseBindingListener {
    // 0 updates the TikTok account, anything else the Facebook account
    public final int kind;
    public final BecomeHealerBinding mOwner;

    public HealerSocialListener(BecomeHealerBinding owner, int kind) {
        this.kind = kind;
        mOwner = owner;
    }

    @Override
    public final void onChange() {
        switch (kind) {
            case 0:
                {
                    BecomeHealerBinding owner = mOwner;
                    // The text is read before the null checks below, so it is read even when there
                    // is nowhere to store it.
                    String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.phoneInput);
                    HealerViewModel healerInfo = owner.mEditData;
                    // With no view model on the binding, or no request in the model, the typed
                    // text is dropped; nothing stores it later.
                    if (healerInfo != null) {
                        BecomeHealerRequest report = healerInfo.request;
                        if (report != null) {
                            report.setTiktok(text);
                        }
                    }
                    return;
                }
            default:
                {
                    BecomeHealerBinding owner = mOwner;
                    // Reads signatureInput for the Facebook value, mirroring how the TikTok branch
                    // reads phoneInput.
                    String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.signatureInput);
                    HealerViewModel healerInfo = owner.mEditData;
                    if (healerInfo != null) {
                        BecomeHealerRequest report = healerInfo.request;
                        if (report != null) {
                            report.setFacebook(text);
                        }
                    }
                    return;
                }
        }
    }
}
