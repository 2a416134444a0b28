/*
 * Abstract view holder for a profile editing form of labels, text inputs, a photo list and a
 * scroll container. The constructor keeps each bound view in a public final field, and a subclass
 * supplies setEditData for the HealerViewModel variable. Callers reach the views through the
 * fields; nothing here binds data or listens for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.healer.report.HealerViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * Not read anywhere in this file.
     */
    public static final int DEFAULT_INDEX = 0;
    public final AppCompatTextView titleText;
    public final FrameLayout avatarContainer;
    public final AppCompatButton saveButton;
    public final AppCompatTextView nicknameLabel;
    public final AppCompatTextView genderLabel;
    public final AppCompatEditText nicknameInput;
    public final AppCompatEditText birthdayInput;
    public final AppCompatEditText cityInput;
    public final AppCompatEditText signatureInput;
    public final AppCompatEditText schoolInput;
    public final AppCompatTextView heightLabel;
    public final AppCompatEditText heightInput;
    public final AppCompatEditText weightInput;
    public final AppCompatEditText occupationInput;
    public final AppCompatEditText hobbyInput;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText phoneInput;
    public final RecyclerView photoList;
    public final NestedScrollView scrollContainer;
    /**
     * This class never assigns it, so it stays null unless subclass code sets it.
     */
    public HealerViewModel mEditData;

    /**
     * Each argument goes to a field by position, so a caller that swaps two views of the same type
     * binds them to the wrong fields without any error.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, FrameLayout avatarContainer, AppCompatButton saveButton, AppCompatTextView nicknameLabel, AppCompatTextView genderLabel, AppCompatEditText nicknameInput, AppCompatEditText birthdayInput, AppCompatEditText cityInput, AppCompatEditText signatureInput, AppCompatEditText schoolInput, AppCompatTextView heightLabel, AppCompatEditText heightInput, AppCompatEditText weightInput, AppCompatEditText occupationInput, AppCompatEditText hobbyInput, AppCompatEditText emailInput, AppCompatEditText phoneInput, RecyclerView photoList, NestedScrollView scrollContainer) {
        // Nine is the number of observable local field slots the base class reserves; subclass
        // registrations must use ids below it.
        super(bindingComponent, root, 9);
        this.titleText = titleText;
        this.avatarContainer = avatarContainer;
        this.saveButton = saveButton;
        this.nicknameLabel = nicknameLabel;
        this.genderLabel = genderLabel;
        this.nicknameInput = nicknameInput;
        this.birthdayInput = birthdayInput;
        this.cityInput = cityInput;
        this.signatureInput = signatureInput;
        this.schoolInput = schoolInput;
        this.heightLabel = heightLabel;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
        this.occupationInput = occupationInput;
        this.hobbyInput = hobbyInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.photoList = photoList;
        this.scrollContainer = scrollContainer;
    }

    /**
     * Left to a subclass; this class holds the field but has no method that sets it.
     */
    public abstract void setEditData(HealerViewModel editData);

    /** The agreement line (become_healer_desc) the screen fills: the view its binding passes as titleText. */
    public final AppCompatTextView getDescriptionText() {
        return titleText;
    }
}
