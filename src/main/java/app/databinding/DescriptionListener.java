package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormeren.app.ui.predictions.entity.CreateUserRequest;

import app.healer.report.AvailabilityViewModel;

/**
 * Two-way text listener; kind is the callback id of the binding that made it: 20 the partner's
 * place of birth on the create-profile form, 23 the first input of the add-picture form into
 * firstModel.
 * 24 and 25 write the minute and hour pickers of the availability frequency form into the view model;
 * 26 and 27 write the phone form's country code and number into the form's LiveData;
 * 28 the exchange-coins checkbox into its checked flag.
 */
public final class DescriptionListener implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    public DescriptionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 20: {
                ProfileBirthdayBinding binding = (ProfileBirthdayBinding) owner;
                if (binding.viewModel != null) {
                    CreateUserRequest partner = binding.viewModel.partner;
                    if (partner != null) {
                        partner.setPlaceOfBirth(TextViewBindingAdapter.getTextString(binding.firstLabel));
                    }
                }
                break;
            }
            case 23: {
                AddPictureBinding binding = (AddPictureBinding) owner;
                ObservableField model = binding.firstModel;
                if (model != null) {
                    model.set(TextViewBindingAdapter.getTextString(binding.password));
                }
                break;
            }
            case 24: {
                // The frequency form's minute picker holds the weekly interval.
                FrequencySettingBinding binding = (FrequencySettingBinding) owner;
                AvailabilityViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.weeklyInterval.setValue(binding.minutePicker.getValue());
                }
                break;
            }
            case 25: {
                // The frequency form's hour picker holds the daily interval.
                FrequencySettingBinding binding = (FrequencySettingBinding) owner;
                AvailabilityViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.dailyInterval.setValue(binding.hourPicker.getValue());
                }
                break;
            }
            case 26: {
                // The phone form's country code goes back into the form.
                SearchFormBinding binding = (SearchFormBinding) owner;
                if (binding.form != null) {
                    binding.form.countryCode.setValue(TextViewBindingAdapter.getTextString(binding.hintView));
                }
                break;
            }
            case 27: {
                // The phone form's typed number goes back into the form.
                SearchFormBinding binding = (SearchFormBinding) owner;
                if (binding.form != null) {
                    binding.form.cellphone.setValue(TextViewBindingAdapter.getTextString(binding.inputField));
                }
                break;
            }
            case 28: {
                // The exchange-coins checkbox writes its checked state back into checked.
                ExchangeCoinBinding binding = (ExchangeCoinBinding) owner;
                ObservableBoolean checked = binding.checked;
                if (checked != null) {
                    checked.set(binding.checkBox.isChecked());
                }
                break;
            }
        }
    }
}
