package app.databinding;

import androidx.lifecycle.LiveData;

import com.dormeren.app.feat.user.entity.Gender;

import app.viewmodel.ProfileViewModel;
import app.viewmodel.EditableField;

/**
 * A two-way binding listener; type 0 copies the input view's text into the model and any other
 * type renames the current gender.
 */
public final class InputChangeCallback implements androidx.databinding.InverseBindingListener {
	public final int type;
	public final ProfileEditBindingImpl owner;
	public InputChangeCallback (ProfileEditBindingImpl owner, int type) {
		this.type = type;
		this.owner = owner;
	}
	@Override
	public final void m () {
		switch (type) {
			case 0:
				{
					ProfileEditBinding binding = this.owner;
					String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputView);
					ProfileViewModel viewModel = binding.viewModel;
					if (viewModel != null) {
						EditableField inputText = viewModel.inputText;
						// Each step up the chain may be null; if any part is missing the text is
						// dropped.
						if (inputText != null) {
							inputText.setValue(text);
						}
					}
					return;
				}
			default:
				{
					ProfileEditBinding binding = this.owner;
					String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.genderView);
					ProfileViewModel viewModel = binding.viewModel;
					if (viewModel != null) {
						LiveData gender = viewModel.gender;
						if (gender != null) {
							Gender value = (Gender) gender.getValue();
							if (value != null) {
								// Changes the gender object in place without setting it again, so
								// LiveData observers are not notified.
								value.setName(text);
							}
						}
					}
					return;
				}
		}
	}
}
