/*
 * Declares the edit-profile layout's views and three bound variables, a ProfileViewModel and two
 * ObservableFields, each set through an abstract setter. inflate builds the concrete
 * ProfileEditBinding directly around the inflated view instead of going through the binder mapper.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.viewmodel.ProfileViewModel;
import com.dormeren.app.widgets.VariantSimpleTitle;

public abstract class ProfileEditBindingBase extends androidx.databinding.ViewDataBinding {

    /** The fragment_edit_profile layout, bound by ProfileEditBinding. */
    public static ProfileEditBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // LayoutInflater returns the layout root when attachToParent is false and the container
        // when it is true. Whichever view it returns is what ProfileEditBinding receives as its
        // root.
        return new ProfileEditBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_edit_profile, container, attachToParent));
    }

    public ProfileViewModel profile;

    /**
     * Both fields are raw ObservableFields, so the type of value they hold is fixed only by what
     * the subclass stores and reads.
     */
    public androidx.databinding.ObservableField nameState;

    public androidx.databinding.ObservableField ageState;

    public final AppCompatEditText nicknameInput;
    public final AppCompatTextView nicknameCounter;
    public final AppCompatEditText bioInput;
    public final AppCompatTextView bioCounter;
    public final AppCompatEditText locationInput;
    public final ImageFilterView avatarView;
    public final AppCompatEditText tagInput;
    public final LinearLayout tagsContainer;
    public final LinearLayout ageContainer;
    public final LinearLayout genderContainer;
    public final VariantSimpleTitle titleView;
    public final AppCompatTextView ageText;
    public final AppCompatTextView genderText;
    public final AppCompatTextView heightText;
    public final AppCompatTextView weightText;
    public final AppCompatButton saveButton;

    /**
     * Each argument is stored in the field of the same name by position. Several share
     * AppCompatEditText or AppCompatTextView, so a reordered call compiles and binds the wrong
     * views.
     */
    public ProfileEditBindingBase(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppCompatEditText nicknameInput,
            AppCompatTextView nicknameCounter,
            AppCompatEditText bioInput,
            AppCompatTextView bioCounter,
            AppCompatEditText locationInput,
            ImageFilterView avatarView,
            AppCompatEditText tagInput,
            LinearLayout tagsContainer,
            LinearLayout ageContainer,
            LinearLayout genderContainer,
            VariantSimpleTitle titleView,
            AppCompatTextView ageText,
            AppCompatTextView genderText,
            AppCompatTextView heightText,
            AppCompatTextView weightText,
            AppCompatButton saveButton
    ) {
        // Reserves fourteen local observer slots for the subclass's updateRegistration calls.
        super(bindingComponent, root, 14);
        this.nicknameInput = nicknameInput;
        this.nicknameCounter = nicknameCounter;
        this.bioInput = bioInput;
        this.bioCounter = bioCounter;
        this.locationInput = locationInput;
        this.avatarView = avatarView;
        this.tagInput = tagInput;
        this.tagsContainer = tagsContainer;
        this.ageContainer = ageContainer;
        this.genderContainer = genderContainer;
        this.titleView = titleView;
        this.ageText = ageText;
        this.genderText = genderText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.saveButton = saveButton;
    }

    public static final int STATE_DEFAULT = 0;

    public abstract void setProfile(ProfileViewModel profile);

    public abstract void setNameState(androidx.databinding.ObservableField state);

    public abstract void setAgeState(androidx.databinding.ObservableField state);

}
