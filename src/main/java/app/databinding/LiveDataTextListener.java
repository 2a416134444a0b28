/*
 * Writes profile-edit text back into the profile view model. Data binding calls onChange when a
 * watched input changes, and kind chooses which input is read and which model field receives it.
 * The owning binding supplies both the views and the current ProfileViewModel.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.EditableField;
import app.viewmodel.ProfileViewModel;

public final class LiveDataTextListener implements androidx.databinding.InverseBindingListener {

    public final int kind;
    public final ProfileEditBinding owner;

    public LiveDataTextListener(ProfileEditBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        // Kind 0 copies bioInput into the nickname field, and a null model or null nickname drops
        // the text.
        switch(this.kind) {
            case 0: {
                ProfileEditBindingBase binding = this.owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.bioInput);
                ProfileViewModel model = binding.profile;
                if (model != null) {
                    EditableField nickname = model.getNickname();

                    if (nickname != null) {
                        nickname.setValue(text);
                    }
                }
                break;
            }
            default: {
                ProfileEditBindingBase binding = this.owner;
                // Every other kind writes ageText into email.
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.ageText);

                ProfileViewModel model = binding.profile;
                if (model != null) {
                    MutableLiveData email = model.getEmail();

                    if (email != null) {
                        // MutableLiveData.setValue must run on the main thread, so this listener
                        // may only fire there.
                        email.setValue(text);
                    }
                }
                break;
            }
        }
    }
}
