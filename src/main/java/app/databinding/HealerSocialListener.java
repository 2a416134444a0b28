package app.databinding;

import app.healer.report.HealerViewModel;

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest;
import com.bumptech.glide.e_2;

/**
 * Change listener for the two social-account fields of the become-healer form. It copies the field
 * text into the view model's report.
 */
public final class HealerSocialListener implements androidx.databinding.h {
    // 0 updates the TikTok account, anything else the Facebook account
    public final int kind;
    public final BecomeHealerBindingImpl mOwner;

    public HealerSocialListener(BecomeHealerBindingImpl owner, int kind) {
        this.kind = kind;
        mOwner = owner;
    }

    @Override
    public final void m() {
        switch (kind) {
            case 0:
                {
                    BecomeHealerBinding owner = mOwner;
                    // The TikTok value is read from the phone field, not a field named for TikTok.
                    String text = e_2.R(owner.phone);
                    HealerViewModel healerInfo = owner.healerInfo;
                    if (healerInfo != null) {
                        BecomeHealerRequest report = healerInfo.report;
                        if (report != null) {
                            report.setTiktok(text);
                        }
                    }
                    return;
                }
            default:
                {
                    BecomeHealerBinding owner = mOwner;
                    String text = e_2.R(owner.socialId);
                    HealerViewModel healerInfo = owner.healerInfo;
                    if (healerInfo != null) {
                        BecomeHealerRequest report = healerInfo.report;
                        if (report != null) {
                            report.setFacebook(text);
                        }
                    }
                    return;
                }
        }
    }
}
