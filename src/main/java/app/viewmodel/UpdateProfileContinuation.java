/*
 * Suspension frame for ProfileViewModel.saveProfile. Besides result and label, it has public
 * repository and request slots for the method to fill.
 */
package app.viewmodel;

import com.dormeren.app.ui.profile.entity.EditProfileRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileContinuation extends ContinuationImpl {
    public final ProfileViewModel viewModel;
    public ProfileViewModel repository;
    public EditProfileRequest request;
    public Object result;
    public int label;

    public UpdateProfileContinuation(ProfileViewModel profileViewModel,
                                     ContinuationImpl completion) {
        super(completion);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters saveProfile
        // with a null request and this frame.
        this.label |= 0x80000000;
        return viewModel.saveProfile(null, this);
    }
}
