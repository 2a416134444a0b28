/*
 * Decides on each call whether the profile-edit form can be submitted, reading the view model's
 * live state rather than a stored copy. It returns the answer as a boxed Boolean through the
 * untyped Function0.
 */
package app.register.flow;

import app.profile.ProfileEditViewModel;
import kotlin.jvm.functions.Function0;

public final class SubmitEnabledCheck implements Function0 {
    public final int mode;
    public final ProfileEditViewModel viewModel;

    public SubmitEnabledCheck(ProfileEditViewModel profileEditViewModel, int i) {
        this.mode = i;
        this.viewModel = profileEditViewModel;
    }

    // True when not submitting and date, time and location are all filled in
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 and every other mode run the same check.
        switch (this.mode) {
            case 0:
                ProfileEditViewModel profileEditViewModel = this.viewModel;
                // Short-circuits left to right, so nothing else is read while submitting; for
                // example, date and time text set but a null location gives false.
                return !profileEditViewModel.isSubmitting() && profileEditViewModel.getBirthDateText().length() > 0 && profileEditViewModel.getBirthTimeText().length() > 0 && profileEditViewModel.getLocation() != null;
            default:
                ProfileEditViewModel profileEditViewModel2 = this.viewModel;
                return !profileEditViewModel2.isSubmitting() && profileEditViewModel2.getBirthDateText().length() > 0 && profileEditViewModel2.getBirthTimeText().length() > 0 && profileEditViewModel2.getLocation() != null;
        }
    }
}
