/*
 * Concrete binding for the profile-edit form. It pushes values from a ProfileViewModel's LiveData
 * fields, the shared UserSession user and two ObservableField states into the form's views, and
 * sends edits back through text watchers. Each observed source owns one bit of the long
 * dirtyFlags. Setters and onFieldChange set bits, requestRebind schedules a pass, and
 * executeBindings takes and clears the mask, recomputes only the values whose bits are set, then
 * writes only the views that depend on them. Observers are attached inside executeBindings, so a
 * new view model or LiveData is watched only after the next pass runs.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import app.profile.ui.UserSession;
import app.viewmodel.ProfileViewModel;

import com.dormeren.app.R;
import com.dormeren.app.feat.user.entity.Gender;
import com.dormeren.app.ui.profile.entity.ProfileUser;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.ui.alleria.entity.UserLocation;
import com.dormeren.app.widgets.VariantSimpleTitle;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Bits 0x1 to 0x2000 match local field slots 0 to 13, 0x4000 marks a new view model and 0x8000 a
 * full invalidation. 0x10000 to 0x80000 are branch bits that executeBindings sets only on its own
 * local copy.
 */
public final class ProfileEditBinding extends ProfileEditBindingBase {

    // Maps view ids without a binding expression to their index in the bindings array
    public static final SparseIntArray viewIdIndices;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndices = sparseIntArray;
        // Indices 17 to 25 come after the tagged views 0 to 16, so mapBindings places these nine
        // by view id alone.
        sparseIntArray.put(R.id.simpleTitle, 17);
        sparseIntArray.put(R.id.firstNameTitle, 18);
        sparseIntArray.put(R.id.lastNameTitle, 19);
        sparseIntArray.put(R.id.layout_country_code, 20);
        sparseIntArray.put(R.id.layout_email, 21);
        sparseIntArray.put(R.id.birthday_title, 22);
        sparseIntArray.put(R.id.time_of_birthday_title, 23);
        sparseIntArray.put(R.id.layout_gender, 24);
        sparseIntArray.put(R.id.updateProfile, 25);
    }

    /**
     * The watchers are created once per binding and attached only in a pass carrying the 0x8000
     * bit, so a view model swap keeps the same instances. Each is built with this binding and an
     * integer id, which is how two instances of one class are told apart.
     */
    public final TextChangedCallback firstNameWatcher = new TextChangedCallback(this, 1);
    public final LiveDataTextListener lastNameWatcher = new LiveDataTextListener(this, 0);
    public final InputChangeCallback emailWatcher = new InputChangeCallback(this, 0);
    /**
     * Two-way path for locationInput: its current text is written into profile.getFirstName(), the
     * same LiveData whose value executeBindings shows in locationInput. With no view model set,
     * the edit is dropped.
     */
    public final InverseBindingListener birthdayClickListener = () -> {
        if (profile != null) profile.getFirstName().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationInput));
    };
    public final LiveTypeListener genderClickListener = new LiveTypeListener(this, 24);
    public final TextChangedCallback countryCodeWatcher = new TextChangedCallback(this, 0);
    public final LiveDataTextListener timeWatcher = new LiveDataTextListener(this, 1);
    public final InputChangeCallback placeWatcher = new InputChangeCallback(this, 1);
    /**
     * Starts at -1 (all bits set), so a pending pass is reported even before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    public final ImageFilterView avatarImage;
    public final FrameLayout genderLayout;
    public final AppCompatTextView birthdayLabel;
    public final ConstraintLayout placeLayout;
    public final AppCompatTextView updateButtonLabel;

    public ProfileEditBinding(View view) {
        // 26 is the size of the bindings array (indices 0 to 25). Views with a binding tag fill
        // their own index, and viewIdIndices places the rest.
        this(view, ViewDataBinding.mapBindings(null, view, 26, null, viewIdIndices));
    }

    private ProfileEditBinding(View view, Object[] objects) {
        // The super constructor receives the views declared in the base class. The array indices
        // and casts must follow its parameter order, and a wrong index fails here with
        // ClassCastException.
        super(null, view, (AppCompatEditText) objects[16], (AppCompatTextView) objects[12],
                (AppCompatEditText) objects[5], (AppCompatTextView) objects[10], (AppCompatEditText) objects[7],
                (ImageFilterView) objects[1], (AppCompatEditText) objects[8], (LinearLayout) objects[20],
                (LinearLayout) objects[21], (LinearLayout) objects[24], (VariantSimpleTitle) objects[17],
                (AppCompatTextView) objects[13], (AppCompatTextView) objects[11], (AppCompatTextView) objects[15],
                (AppCompatTextView) objects[14], (AppCompatButton) objects[25]);
        // The tags mapBindings used to find these views are cleared so the views no longer carry
        // them.
        this.nicknameInput.setTag(null);
        this.nicknameCounter.setTag(null);
        this.bioInput.setTag(null);
        this.bioCounter.setTag(null);
        this.locationInput.setTag(null);
        this.avatarView.setTag(null);
        this.tagInput.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        // These five views exist only in this subclass, so they are taken from the array here
        // rather than passed through super.
        this.avatarImage = (ImageFilterView) objects[2];
        this.avatarImage.setTag(null);
        this.genderLayout = (FrameLayout) objects[3];
        this.genderLayout.setTag(null);
        this.birthdayLabel = (AppCompatTextView) objects[4];
        this.birthdayLabel.setTag(null);
        this.placeLayout = (ConstraintLayout) objects[6];
        this.placeLayout.setTag(null);
        this.updateButtonLabel = (AppCompatTextView) objects[9];
        this.updateButtonLabel.setTag(null);
        this.genderText.setTag(null);
        this.ageText.setTag(null);
        this.weightText.setTag(null);
        this.heightText.setTag(null);
        // The views are assigned and their tags cleared before invalidateAll(), because invalidateAll() schedules the
        // first binding pass that reads them.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone view-model or branch bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x8000 is in every mask tested in executeBindings except
            // the 0x20000 branch check, so the next pass recomputes every value and also attaches
            // the watchers.
            dirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration or
        // updateLiveDataRegistration by executeBindings and the setters. An unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
        case 0: {
            return onChangeFirstName((MutableLiveData) object, fieldId);
        }
        case 1: {
            return onChangeBirthLocation((MutableLiveData) object, fieldId);
        }
        case 2: {
            return onChangeUserSession((ProfileUser) object, fieldId);
        }
        case 3: {
            return onChangeIntro((MutableLiveData) object, fieldId);
        }
        case 4: {
            return onChangeLastName((MutableLiveData) object, fieldId);
        }
        case 5: {
            return onChangeCountryCode((MutableLiveData) object, fieldId);
        }
        case 6: {
            return onChangeNickname((MutableLiveData) object, fieldId);
        }
        case 7: {
            return onChangeNameState((androidx.databinding.ObservableField) object, fieldId);
        }
        case 8: {
            return onChangeSessionUser((MutableLiveData) object, fieldId);
        }
        case 9: {
            return onChangeAvatar((MutableLiveData) object, fieldId);
        }
        case 10: {
            return onChangeEmail((MutableLiveData) object, fieldId);
        }
        case 11: {
            return onChangeGender((MutableLiveData) object, fieldId);
        }
        case 12: {
            return onChangeCellphone((MutableLiveData) object, fieldId);
        }
        case 13: {
            return onChangeAgeState((androidx.databinding.ObservableField) object, fieldId);
        }
        }
        return false;
    }

    private boolean onChangeFirstName(MutableLiveData<String> firstName, int fieldId) {
        // Only fieldId 0, the whole object changing, sets the bit. Any other property id returns
        // false, which tells the base class no rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeBirthLocation(MutableLiveData<UserLocation> birthLocation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 2 watches the ProfileUser value itself, registered after unwrapping the session
     * LiveData. Its changes re-run both the 0x8104 visibility block and the 0xc106 birth-place
     * block.
     */
    private boolean onChangeUserSession(ProfileUser userSession, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeIntro(MutableLiveData<String> intro, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeLastName(MutableLiveData<String> lastName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeCountryCode(MutableLiveData<String> countryCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeNickname(MutableLiveData<String> nickname, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeNameState(androidx.databinding.ObservableField nameState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Slot 8 observes UserSession.userLiveData. Bit 0x100 re-reads the session user, the healer
     * flag and the birth-place fallback.
     */
    private boolean onChangeSessionUser(MutableLiveData<ProfileUser> sessionUser, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeAvatar(MutableLiveData<LocalMedia> avatar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeEmail(MutableLiveData<String> email, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1024L;
        }
        return true;
    }

    private boolean onChangeGender(MutableLiveData<Gender> gender, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2048L;
        }
        return true;
    }

    private boolean onChangeCellphone(MutableLiveData<String> cellphone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4096L;
        }
        return true;
    }

    private boolean onChangeAgeState(androidx.databinding.ObservableField ageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8192L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, so a caller can tell that the variable does not belong to this layout.
        if (38 == variableId) {
            setProfile((ProfileViewModel) value);
        }
        else if (175 == variableId) {
            setNameState((androidx.databinding.ObservableField) value);
        }
        else if (172 == variableId) {
            setAgeState((androidx.databinding.ObservableField) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setProfile(ProfileViewModel profile) {
        // The view model itself is not registered for changes; only its LiveData fields become
        // observed once executeBindings reads them. Bit 0x4000 is in every profile-derived mask,
        // so all those values are recomputed, but the session-only 0x8104 block is not.
        this.profile = profile;
        synchronized(this) {
            dirtyFlags |= 16384;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setAgeState(androidx.databinding.ObservableField ageState) {
        // Registering slot 13 before storing the field moves the observer off any previous
        // ObservableField. A null argument just removes it.
        this.updateRegistration(13, ageState);
        this.ageState = ageState;
        synchronized(this) {
            dirtyFlags |= 8192;
        }
        notifyPropertyChanged(172);
        requestRebind();
    }

    @Override
    public final void setNameState(androidx.databinding.ObservableField nameState) {
        // Same pattern as setAgeState, on slot 7 and bit 0x80.
        this.updateRegistration(7, nameState);
        this.nameState = nameState;
        synchronized(this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(175);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel profile = this.profile;
        androidx.databinding.ObservableField nameState = this.nameState;
        androidx.databinding.ObservableField ageState = this.ageState;
        // Stays 0 unless the avatar block below finds a non-empty path.
        float avatarAlpha = 0.0F;
        boolean isLocationEmpty;
        String nicknameValue;
        String cellphoneValue;
        boolean hasAvatar;
        String avatarPath;
        String introValue;
        String emailValue;
        String firstNameValue;
        boolean isImageEmpty;
        String localionName;
        String genderValue;
        String countryCodeValue;
        String lastNameValue;
        // 0xdf7f covers every bit fed by the view model or session except nameState (0x80) and
        // ageState (0x2000), which are read further down. When none of these bits is set, all the
        // locals below stay null or false.
        if ((dirtyFlags & 0xdf7fL) != 0L) {
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData firstName = profile != null ? profile.getFirstName() : null;
                // updateLiveDataRegistration() moves the slot-0 observer to the new LiveData, so changes to firstName keep
                // arriving after the view model is swapped.
                this.updateLiveDataRegistration(0, firstName);
                firstNameValue = firstName != null ? (String) firstName.getValue() : null;
            } else {
                firstNameValue = null;
            }
            // Also runs on session changes (0x100 and 0x4), because the birth-place text chosen
            // below depends on both sources.
            if ((dirtyFlags & 0xc106L) != 0L) {
                LiveData birthLocation = profile != null ? profile.getBirthLocation() : null;
                this.updateLiveDataRegistration(1, birthLocation);
                UserLocation location = birthLocation != null ? (UserLocation) birthLocation.getValue() : null;
                localionName = location != null ? location.getDisplayName() : null;
                // The branch bit goes only into the local copy. 0x20000 tells the later block to
                // look up the stored place of birth. Example: a location whose display name is
                // null sets 0x20000, so the session user's place of birth is shown instead. Any
                // non-null name, even an empty one, is shown as it is.
                isLocationEmpty = localionName == null;
                if (isLocationEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            } else {
                localionName = null;
                isLocationEmpty = false;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                LiveData intro = profile != null ? profile.getIntro() : null;
                this.updateLiveDataRegistration(3, intro);
                introValue = intro != null ? (String) intro.getValue() : null;
            } else {
                introValue = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData lastName = profile != null ? profile.getLastName() : null;
                this.updateLiveDataRegistration(4, lastName);
                lastNameValue = lastName != null ? (String) lastName.getValue() : null;
            } else {
                lastNameValue = null;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData countryCode = profile != null ? profile.getCountryCode() : null;
                this.updateLiveDataRegistration(5, countryCode);
                countryCodeValue = countryCode != null ? (String) countryCode.getValue() : null;
            } else {
                countryCodeValue = null;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                LiveData nickname = profile != null ? profile.getNickname() : null;
                this.updateLiveDataRegistration(6, nickname);
                nicknameValue = nickname != null ? (String) nickname.getValue() : null;
            } else {
                nicknameValue = null;
            }
            // Example: media with an empty path gives hasAvatar true and isImageEmpty false, but
            // avatarAlpha stays 0, so visibility follows the media object while the alpha follows
            // the path.
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData avatar = profile != null ? profile.getAvatar() : null;
                this.updateLiveDataRegistration(9, avatar);
                LocalMedia media = avatar != null ? (LocalMedia) avatar.getValue() : null;
                avatarPath = media != null ? media.getAvailablePath() : null;
                hasAvatar = media != null;
                isImageEmpty = media == null;
                boolean isPathEmpty = TextUtils.isEmpty(avatarPath);
                if (isPathEmpty) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
                if (!isPathEmpty) {
                    avatarAlpha = 1.0F;
                }
            } else {
                avatarPath = null;
                isImageEmpty = false;
                hasAvatar = false;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                LiveData email = profile != null ? profile.getEmail() : null;
                this.updateLiveDataRegistration(10, email);
                emailValue = email != null ? (String) email.getValue() : null;
            } else {
                emailValue = null;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                LiveData gender = profile != null ? profile.getGender() : null;
                this.updateLiveDataRegistration(11, gender);
                Gender genderEntry = gender != null ? (Gender) gender.getValue() : null;
                genderValue = genderEntry != null ? genderEntry.getName() : null;
            } else {
                genderValue = null;
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                LiveData cellphone = profile != null ? profile.getCellphone() : null;
                this.updateLiveDataRegistration(12, cellphone);
                cellphoneValue = cellphone != null ? (String) cellphone.getValue() : null;
            } else {
                cellphoneValue = null;
            }
        } else {
            cellphoneValue = null;
            emailValue = null;
            genderValue = null;
            firstNameValue = null;
            avatarPath = null;
            introValue = null;
            localionName = null;
            nicknameValue = null;
            countryCodeValue = null;
            lastNameValue = null;
            isImageEmpty = false;
            isLocationEmpty = false;
            hasAvatar = false;
        }
        String nameStateValue = null;
        // nameState is read only on a full invalidation or its own change. A null field leaves the
        // text null.
        if ((dirtyFlags & 0x8080L) != 0L && nameState != null) {
            nameStateValue = (String) nameState.get();
        }
        SimpleUser user;
        boolean isHealer;
        boolean isNotHealer;
        // A missing session user yields asHealer 0, so the non-healer branch is taken.
        if ((dirtyFlags & 0x8104L) != 0L) {
            LiveData sessionUser = UserSession.userLiveData;
            this.updateLiveDataRegistration(8, sessionUser);
            ProfileUser profileUser = sessionUser != null ? (ProfileUser) sessionUser.getValue() : null;
            this.updateRegistration(2, profileUser);
            int asHealer = profileUser != null ? profileUser.getAsHealer() : 0;
            user = profileUser;
            // Example: getAsHealer() returning 1 passes true for placeLayout and false for
            // bioInput and birthdayLabel. Any other value reverses this.
            isHealer = asHealer == 1;
            isNotHealer = asHealer != 1;
        } else {
            user = null;
            isNotHealer = false;
            isHealer = false;
        }
        String ageStateValue = null;
        if ((dirtyFlags & 0xa000L) != 0L && ageState != null) {
            ageStateValue = (String) ageState.get();
        }
        String placeOfBirth;
        // Runs only when the location block chose the fallback in this same pass, so the place of
        // birth is looked up just when it will be shown.
        if ((dirtyFlags & 0x20000L) != 0L) {
            LiveData sessionUser = UserSession.userLiveData;
            this.updateLiveDataRegistration(8, sessionUser);
            SimpleUser birthUser = sessionUser != null ? (ProfileUser) sessionUser.getValue() : user;
            this.updateRegistration(2, birthUser);
            placeOfBirth = birthUser != null ? birthUser.getPlaceOfBirth() : null;
        } else {
            placeOfBirth = null;
        }
        // Falls back to the stored place of birth when no location is selected
        String birthPlaceText = null;
        if ((dirtyFlags & 0xc106L) != 0L) {
            birthPlaceText = isLocationEmpty ? placeOfBirth : localionName;
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            // Each view write below is gated by the same mask that computed its value. A view
            // whose source did not change is left untouched, so text the user is typing is not
            // overwritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, introValue);
        }
        // Watchers are installed only on a full invalidation, not on each value change.
        if ((dirtyFlags & 0x8000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, firstNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bioInput, null, null, null, lastNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bioCounter, null, null, null, emailWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationInput, null, null, null, birthdayClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagInput, null, null, null, genderClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.updateButtonLabel, null, null, null, countryCodeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ageText, null, null, null, timeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.weightText, null, null, null, placeWatcher);
        }
        if ((dirtyFlags & 0xc106L) != 0L) {
            // This receives the fallback text computed above: the selected location's name, or the
            // stored place of birth.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameCounter, birthPlaceText);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioInput, nicknameValue);
        }
        if ((dirtyFlags & 0x8104L) != 0L) {
            // All three visibilities depend only on the session user, never on the view model.
            BindingAdapters.setVisible(this.bioInput, isNotHealer);
            BindingAdapters.setVisible(this.birthdayLabel, isNotHealer);
            BindingAdapters.setVisible(this.placeLayout, isHealer);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioCounter, cellphoneValue);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            // Paired with birthdayClickListener: text shown here is written back into
            // getFirstName() when the user edits it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationInput, firstNameValue);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            ImageFilterView avatarView = this.avatarView;
            // White is passed as a color resource, and the alpha is 1 only for a non-empty path.
            BindingAdapters.loadImage(avatarView, avatarPath, false, null, 0, avatarAlpha, ViewDataBinding.getColorFromResource(avatarView, R.color.c_white));
            BindingAdapters.setVisible(this.avatarImage, isImageEmpty);
            BindingAdapters.setVisible(this.genderLayout, hasAvatar);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInput, lastNameValue);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateButtonLabel, countryCodeValue);
        }
        if ((dirtyFlags & 0xa000L) != 0L) {
            // genderText shows the ageState value, and heightText below shows nameState. Both come
            // from ObservableFields set through their setters, not from the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, ageStateValue);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, emailValue);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            // Shows the gender's name, or null when no gender is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, genderValue);
        }
        if ((dirtyFlags & 0x8080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, nameStateValue);
        }
    }
}
