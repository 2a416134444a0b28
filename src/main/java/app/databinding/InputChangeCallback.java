/*
 * Writes a view's text back into the owner's ProfileViewModel when two-way bound input changes,
 * with type choosing the source view and the target. Type 0 copies bioCounter's text into the view
 * model's cellphone field. Any other type copies weightText's text into the name of the current
 * Gender value.
 */
package app.databinding;

import androidx.lifecycle.LiveData;

import com.dormeren.app.feat.user.entity.Gender;

import app.viewmodel.ProfileViewModel;
import app.viewmodel.EditableField;

public final class InputChangeCallback implements androidx.databinding.InverseBindingListener {
	public final int type;
	public final ProfileEditBinding owner;
	public InputChangeCallback (ProfileEditBinding owner, int type) {
		this.type = type;
		this.owner = owner;
	}
	@Override
	public final void onChange() {
		switch (type) {
			case 0:
				{
					ProfileEditBinding binding = this.owner;
					String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.bioCounter);
					ProfileViewModel viewModel = binding.profile;
					// Each step of the path is null-checked, so a missing view model, field or
					// value drops the text without error.
					if (viewModel != null) {
						EditableField inputText = viewModel.getCellphone();
						if (inputText != null) {
							inputText.setValue(text);
						}
					}
					return;
				}
			default:
				{
					ProfileEditBinding binding = this.owner;
					String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.weightText);
					ProfileViewModel viewModel = binding.profile;
					if (viewModel != null) {
						LiveData gender = viewModel.getGender();
						if (gender != null) {
							Gender value = (Gender) gender.getValue();
							if (value != null) {
								value.setName(text);
							}
						}
					}
					return;
				}
		}
	}
}
