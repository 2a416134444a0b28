/*
 * A LiveData field whose index picks which view model flag each set updates. Index 0 drives
 * getMIsFrontProgress, and any other index drives isFrontReplaceProgress.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * A string MutableLiveData that, after each set, tells the profile view model
 * whether the text is longer than one character.
 */
public final class EditableField extends MutableLiveData {
    public final int index;
    public final ProfileViewModel viewModel;

    public EditableField(ProfileViewModel profileViewModel, String initialValue, int index) {
        super(initialValue);
        this.index = index;
        this.viewModel = profileViewModel;
    }

    @Override
    public void setValue(Object value) {
        switch (this.index) {
            case 0:
                // The text is stored first, so observers of this field see the new value before
                // the flag changes.
                super.setValue((String) value);
                // Null counts as length 0 and gives false. For example, "a" gives false and "ab"
                // gives true.
                int length = ((String) value) != null
                        ? ((String) value).length() : 0;
                viewModel.getMIsFrontProgress().setValue(length > 1);
                break;
            // Every index other than 0 lands here, not only 1.
            default:
                super.setValue((String) value);
                int length2 = ((String) value) != null
                        ? ((String) value).length() : 0;
                 viewModel.isFrontReplaceProgress().setValue(length2 > 1);
                break;
        }
    }
}
