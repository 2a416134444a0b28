/*
 * Keeps a form's views in step with a BecomeHealerViewModel and with the current user held by
 * UserSession, using bits in mDirtyFlags. Change callbacks arrive through onFieldChange, which
 * maps each registration slot (0 to 11) to a handler that ORs one bit into mDirtyFlags.
 * setFormModel and invalidateAll also set bits, and each then requests a rebind. executeBindings
 * takes and clears the bits under the object lock, reads only the values whose bits are set,
 * renews the registrations for the objects it reads, and then pushes text, enabled state,
 * visibility, backgrounds and list models to the views. The public constructor must locate the
 * views with mapBindings and sViewsWithIds before any view field is read.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.healer.report.BecomeHealerViewModel
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The private constructor receives the 27-slot array filled by mapBindings and passes each view to
 * ProfileFormBindingBase by index, cast to its widget type. Slots 1, 2 and 6 are kept here as
 * mboundView fields instead. If a slot holds a view of another type, the cast throws
 * ClassCastException during construction.
 */
class FragmentBecomeHealerBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : ProfileFormBindingBase(
    null, root, bindings[26] as AppCompatTextView,
    bindings[0] as FrameLayout, bindings[23] as AppCompatButton, bindings[7] as AppCompatTextView,
    bindings[12] as AppCompatTextView, bindings[9] as AppCompatTextView,
    bindings[13] as AppCompatEditText, bindings[10] as AppCompatEditText,
    bindings[5] as AppCompatEditText, bindings[16] as AppCompatEditText, bindings[3]
            as AppCompatEditText, bindings[11] as AppCompatTextView, bindings[17]
            as AppCompatEditText, bindings[4] as AppCompatEditText, bindings[18]
            as AppCompatEditText, bindings[14] as AppCompatEditText, bindings[8]
            as AppCompatEditText, bindings[15] as AppCompatEditText, bindings[22]
            as RecyclerView, bindings[20] as RecyclerView, bindings[21] as RecyclerView,
    bindings[19] as RecyclerView, bindings[25] as NestedScrollView
) {
    /**
     * Twelve listener fields follow, each built from this binding and a small index, and some
     * classes are reused with different indices. executeBindings attaches them as text-change
     * listeners only on a pass whose flags include 0x400000.
     */
    @JvmField
    val nameAndroidTextAttrChanged = BecomeHealerTextListener(this, 0)
    @JvmField
    val cpfAndroidTextAttrChanged = HealerTextBinder(this, 0)
    @JvmField
    val emailAndroidTextAttrChanged = HealerFormFieldListener(this, 1)
    @JvmField
    val phoneAndroidTextAttrChanged = BecomeHealerFieldListener2(this, 1)
    @JvmField
    val birthdayAndroidTextAttrChanged = WebsiteFacebookListener(this, 1)
    @JvmField
    val firstNameAndroidTextAttrChanged = BecomeHealerTextListener(this, 1)
    @JvmField
    val lastNameAndroidTextAttrChanged = HealerTextBinder(this, 1)
    @JvmField
    val instagramAndroidTextAttrChanged = HealerFormFieldListener(this, 2)
    @JvmField
    val facebookAndroidTextAttrChanged = BecomeHealerFieldListener2(this, 2)
    @JvmField
    val introAndroidTextAttrChanged = HealerFormFieldListener(this, 0)
    @JvmField
    val websiteAndroidTextAttrChanged = BecomeHealerFieldListener2(this, 0)
    @JvmField
    val introducerAndroidTextAttrChanged = WebsiteFacebookListener(this, 0)
    /**
     * Bits 0x1 to 0x200000 are set by the change handlers and by setFormModel, and 0x400000
     * requests a full rebind. Higher bits, 0x800000 to 0x40000000, are only ever set on
     * executeBindings' local copy, where they record which way a condition went. Every access to
     * the field goes through synchronized(this). The initial -1 is replaced when init calls
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Its visibility follows userIsHealerOrCreator in executeBindings.
     */
    @JvmField
    val mboundView1: LinearLayout
    /**
     * Its visibility follows userIsNeitherHealerNorCreator in executeBindings.
     */
    @JvmField
    val mboundView2: FrameLayout
    /**
     * Enabled together with tagInput from the model's uploadEnabled value.
     */
    @JvmField
    val mboundView6: LinearLayout

    /**
     * mapBindings walks the view tree under root and fills 27 slots. Views listed in sViewsWithIds
     * are placed by their id into slots 24 to 26.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 27, null, sViewsWithIds)
    )

    /**
     * Runs after the field initializers above, so the listener fields already exist when
     * invalidateAll schedules the first pass.
     */
    init {
        // Each located view's tag is cleared once mapBindings has used it to place the view in its
        // slot.
        progressContainer.tag = null
        submitButton.tag = null
        errorText.tag = null
        hintText.tag = null
        counterText.tag = null
        emailInput.tag = null
        phoneInput.tag = null
        addressInput.tag = null
        zipInput.tag = null
        cityInput.tag = null
        countryText.tag = null
        stateInput.tag = null
        detailInput.tag = null
        extraInput.tag = null
        remarkInput.tag = null
        tagInput.tag = null
        websiteInput.tag = null
        sectionList.tag = null
        historyList.tag = null
        photoList.tag = null
        // These three layouts are not handed to the base class, so they are taken from the same
        // bindings array here.
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.tag = null
        mboundView2 = bindings[2] as FrameLayout
        mboundView2.tag = null
        mboundView6 = bindings[6] as LinearLayout
        mboundView6.tag = null
        tagList.tag = null
        // setRootTag links root to this binding, and invalidateAll comes last so that every field
        // executeBindings reads is already assigned.
        setRootTag(root)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are dropped. That loses nothing,
            // because 0x400000 is part of every mask executeBindings tests on the stored flags, so
            // the next pass refreshes every view.
            mDirtyFlags = 0x400000L
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind()
    }

    /**
     * Reports pending work while any bit is set, including a full-rebind request that has not run
     * yet.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 179 is accepted, and its value is cast to BecomeHealerViewModel?, so a
     * value of another type throws. Any other id returns false so the caller knows it does not
     * belong to this binding.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (179 == variableId) {
            setFormModel(variable as BecomeHealerViewModel?)

        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setFormModel(formModel: BecomeHealerViewModel?) {
        this.formModel = formModel
        synchronized(this) {
            // 0x1000 is part of every form-model mask (0x7ff7fe and each 0x401xxx mask), so a new
            // model refreshes every model-derived view but not the two user-driven visibilities.
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        // Announces the change under id 179, the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(179)
        super.requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int): Boolean {
        // localFieldId is the slot number that executeBindings passes to updateRegistration or
        // updateLiveDataRegistration. Slot 11 is UserSession.userLiveData and slot 0 is the
        // ProfileUser it holds. A true result means a bit was set, and the data binding base then
        // schedules a rebind.
        when (localFieldId) {
            0 ->
                return onChangeUserSessionCurrentUser(
                    `object` as ProfileUser?,
                    fieldId
                )
            1 ->
                return onChangeFormModelHealerRequest(
                    `object` as BecomeHealerRequest?,
                    fieldId
                )
            2 ->
                return onChangeFormModelMessages(`object` as MutableLiveData<List<Any>>?,
                    fieldId)
            3 ->
                return onChangeFormModelPhotos(`object` as MutableLiveData<List<Any>>?,
                    fieldId)
            4 ->
                return onChangeFormModelOnChangeCallback(
                    `object` as MutableLiveData<Gender>?,
                    fieldId
                )
            5 ->
                return onChangeFormModelSubmitState(`object` as LiveData<*>?,
                    fieldId)
            6 ->
                return onChangeFormModelCanEdit(`object` as MutableLiveData<Boolean>?,
                    fieldId)
            7 ->
                return onChangeFormModelUploadEnabled(`object` as MutableLiveData<Boolean>?,
                    fieldId)
            8 ->
                return onChangeFormModelEvents(`object` as MutableLiveData<List<Any>>?,
                    fieldId)
            9 ->
                return onChangeFormModelBusy(`object` as MutableLiveData<Boolean>?,
                    fieldId)
            10 ->
                return onChangeFormModelStatuses(`object` as MutableLiveData<List<Any>>?,
                    fieldId)
            11 ->
                return onChangeUserSessionCurrentUserUserLiveData(
                    `object` as MutableLiveData<ProfileUser>?,
                    fieldId
                )
        }
        // Slots outside 0 to 11 are ignored and no rebind follows.
        return false
    }

    private fun onChangeUserSessionCurrentUser(`object`: ProfileUser?, fieldId: Int): Boolean {
        // Only field id 0 marks the user dirty. Any other property id reported by the ProfileUser
        // returns false and leaves the views as they are.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeFormModelHealerRequest(`object`: BecomeHealerRequest?, fieldId: Int): Boolean {
        // Field id 0 marks the whole request with 0x2, and each listed property id sets its own
        // bit. For example, id 53 sets 0x2000, which only mask 0x403002 contains, so the next pass
        // refreshes cityInput's text alone.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            // firstName
            53 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
            // lastName
            77 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
            // email
            39 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
            // countryCode
            22 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
            // cellphoneNumber
            8 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
            // dateOfBirth
            29 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
            // astrologerStart
            1 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
            // residenceCity
            123 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
            // intro
            75 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
        }
        // Ids not listed here, such as those of cpf, instagram, facebook, introducer or
        // websiteLink, are ignored. Those five values are only reread through 0x2, 0x1000 or
        // 0x400000.
        return false
    }

    private fun onChangeFormModelMessages(`object`: MutableLiveData<List<Any>>?, fieldId: Int): Boolean {
        // Each LiveData handler from here on acts only on field id 0 and sets one bit: 0x4
        // messages, 0x8 photos, 0x10 onChangeCallback, 0x20 submitState, 0x40 canEdit, 0x80
        // uploadEnabled, 0x100 events, 0x200 busy, 0x400 statuses and 0x800 the user LiveData.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeFormModelPhotos(`object`: MutableLiveData<List<Any>>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    /**
     * The LiveData here holds a Gender, whose name later becomes countryText's text.
     */
    private fun onChangeFormModelOnChangeCallback(`object`: MutableLiveData<Gender>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Typed as LiveData<*>; its value is cast to Boolean? and unboxed only inside executeBindings.
     */
    private fun onChangeFormModelSubmitState(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeFormModelCanEdit(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeFormModelUploadEnabled(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    private fun onChangeFormModelEvents(`object`: MutableLiveData<List<Any>>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    private fun onChangeFormModelBusy(`object`: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
    }

    private fun onChangeFormModelStatuses(`object`: MutableLiveData<List<Any>>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
    }

    private fun onChangeUserSessionCurrentUserUserLiveData(
        `object`: MutableLiveData<ProfileUser>?, fieldId: Int):
            Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        return true
    }


    /**
     * Works in three stages: it takes the flags, reads only the sources whose masks match while
     * recording condition outcomes as extra bits, and then applies each view update under the same
     * mask that produced its value. A value's mask is always 0x400000 plus the bits of every
     * object on its path, which is why one field change touches only its own views.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the flags together under the lock means a change that arrives during
        // this pass sets fresh bits in mDirtyFlags for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Read once, so every read in this pass uses the same model reference even if setFormModel
        // runs meanwhile.
        val formModel = this.formModel

        var userSessionCurrentUserValue: ProfileUser? = null
        var userSessionCurrentUserNotHealer = false
        var userSessionCurrentUserIsHealer = false
        // 0x400801 is 0x400000 (full rebind), 0x800 (user LiveData) and 0x1 (user object).
        if ((dirtyFlags and 0x400801L) != 0L) {
            val userSessionCurrentUserLiveData: LiveData<*>? = UserSession.userLiveData
            // Registering again on each pass keeps slot 11 pointed at whatever
            // UserSession.userLiveData currently returns, and slot 0 at the user it holds.
            updateLiveDataRegistration(11, userSessionCurrentUserLiveData)
            userSessionCurrentUserValue = userSessionCurrentUserLiveData?.value as ProfileUser?
            updateRegistration(0, userSessionCurrentUserValue)
            // A null user or a null asHealer counts as 0, so only the value 2 makes the user a
            // healer.
            val userSessionCurrentUserAsHealer = userSessionCurrentUserValue?.asHealer ?: 0
            userSessionCurrentUserNotHealer = userSessionCurrentUserAsHealer != 2
            userSessionCurrentUserIsHealer = userSessionCurrentUserAsHealer == 2
            if ((dirtyFlags and 0x400801L) != 0L) {
                // Records the outcome in the local copy. With asHealer 2 the bits become 0x8000000
                // and 0x1000000, and with asHealer 0 they become 0x10000000 and 0x800000.
                dirtyFlags = if (userSessionCurrentUserNotHealer) {
                    dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags or 0x8000000L
                }
            }
            if ((dirtyFlags and 0x400801L) != 0L) {
                dirtyFlags = if (userSessionCurrentUserIsHealer) {
                    dirtyFlags or 0x1000000L
                } else {
                    dirtyFlags or 0x800000L
                }
            }
        }

        // These defaults stay in place when formModel or healerRequest is null, so the matching
        // views then receive null text, a null list or a null enabled value.
        var formModelHealerRequestFirstName: String? = null
        var formModelHealerRequestInstagram: String? = null
        var formModelHealerRequestIntroducer: String? = null
        var formModelHealerRequestWebsiteLink: String? = null
        var formModelHealerRequestCpf: String? = null
        var formModelHealerRequestFacebook: String? = null
        var formModelHealerRequestIntro: String? = null
        var formModelHealerRequestEmail: String? = null
        var formModelHealerRequestLastName: String? = null
        var formModelHealerRequestCellphoneNumber: String? = null
        var formModelHealerRequestDateOfBirthText: String? = null
        var formModelHealerRequestAstrologerStartLong: Long = 0
        var formModelHealerRequestAstrologerStartZeroL = false
        var formModelHealerRequestCountryCode: String? = null
        var formModelHealerRequestResidenceCity: String? = null
        var formModelMessagesValue: List<*>? = null
        var formModelPhotosValue: List<*>? = null
        var formModelOnChangeCallbackName: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxFormModelSubmitStateValue = false
        var formModelCanEditValue: Boolean? = null
        var formModelUploadEnabledValue: Boolean? = null
        var formModelEventsValue: List<*>? = null
        var formModelBusyValue: Boolean? = null
        var formModelStatusesValue: List<*>? = null

        // 0x7ff7fe covers every stored bit except 0x1 and 0x800, so a user-only change skips all
        // model reads.
        if ((dirtyFlags and 0x7ff7feL) != 0L) {
            if ((dirtyFlags and 0x7ff002L) != 0L) {
                val formModelHealerRequest: BecomeHealerRequest? = formModel?.healerRequest
                // Slot 1 ties property notifications from the request object to
                // onChangeFormModelHealerRequest.
                updateRegistration(1, formModelHealerRequest)

                // Each field's mask is 0x400000 | 0x1000 | 0x2 plus that field's own bit; for
                // firstName that is 0x2000, which gives 0x403002.
                if ((dirtyFlags and 0x403002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestFirstName = formModelHealerRequest.firstName
                }
                // These five values share 0x401002 and have no bit of their own, so they are
                // always read and shown together.
                if ((dirtyFlags and 0x401002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestInstagram = formModelHealerRequest.instagram
                    formModelHealerRequestIntroducer = formModelHealerRequest.introducer
                    formModelHealerRequestWebsiteLink = formModelHealerRequest.websiteLink
                    formModelHealerRequestCpf = formModelHealerRequest.cpf
                    formModelHealerRequestFacebook = formModelHealerRequest.facebook
                }
                if ((dirtyFlags and 0x601002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestIntro = formModelHealerRequest.intro
                }
                if ((dirtyFlags and 0x409002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestEmail = formModelHealerRequest.email
                }
                if ((dirtyFlags and 0x405002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestLastName = formModelHealerRequest.lastName
                }
                if ((dirtyFlags and 0x421002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestCellphoneNumber = formModelHealerRequest.cellphoneNumber
                }
                if ((dirtyFlags and 0x441002L) != 0L) {
                    // The request is not null-checked here. A null request or a null dateOfBirth
                    // becomes 0, which formats the epoch instant in the default time zone.
                    val formModelHealerRequestDateOfBirth: Long? = formModelHealerRequest?.dateOfBirth
                    // dateOfBirth is stored in seconds
                    val dateOfBirthMillis = (formModelHealerRequestDateOfBirth ?: 0L) * 1000L
                    val dateOfBirthDate = java.util.Date(dateOfBirthMillis)
                    formModelHealerRequestDateOfBirthText =
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(dateOfBirthDate)
                }
                if ((dirtyFlags and 0x481002L) != 0L) {
                    val formModelHealerRequestAstrologerStart: Long? = formModelHealerRequest?.astrologerStart
                    formModelHealerRequestAstrologerStartLong = formModelHealerRequestAstrologerStart ?: 0L
                    // The zero test later decides between a formatted date and an empty hint.
                    formModelHealerRequestAstrologerStartZeroL = formModelHealerRequestAstrologerStartLong == 0L
                    if ((dirtyFlags and 0x481002L) != 0L) {
                        // A zero start sets 0x40000000, and any other value sets 0x20000000, the
                        // bit that enables formatting below.
                        dirtyFlags = if (formModelHealerRequestAstrologerStartZeroL) {
                            dirtyFlags or 0x40000000L
                        } else {
                            dirtyFlags or 0x20000000L
                        }
                    }
                }
                if ((dirtyFlags and 0x411002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestCountryCode = formModelHealerRequest.countryCode
                }
                if ((dirtyFlags and 0x501002L) != 0L && formModelHealerRequest != null) {
                    formModelHealerRequestResidenceCity = formModelHealerRequest.residenceCity
                }
            }

            // Each LiveData block below follows the same pattern: renew its slot registration,
            // then read the current value. For example, the mask 0x401004 is 0x400000 | 0x1000 |
            // 0x4.
            if ((dirtyFlags and 0x401004L) != 0L) {
                val formModelMessagesVal: LiveData<*>? = formModel?.messages
                updateLiveDataRegistration(2, formModelMessagesVal)
                formModelMessagesValue = formModelMessagesVal?.value as List<*>?
            }
            if ((dirtyFlags and 0x401008L) != 0L) {
                val formModelPhotosVal: LiveData<*>? = formModel?.photos
                updateLiveDataRegistration(3, formModelPhotosVal)
                formModelPhotosValue = formModelPhotosVal?.value as List<*>?
            }
            if ((dirtyFlags and 0x401010L) != 0L) {
                val formModelOnChangeCallbackVal: LiveData<*>? = formModel?.onChangeCallback
                updateLiveDataRegistration(4, formModelOnChangeCallbackVal)
                val formModelOnChangeCallbackValue = formModelOnChangeCallbackVal?.value as Gender?
                formModelOnChangeCallbackName = formModelOnChangeCallbackValue?.name
            }
            if ((dirtyFlags and 0x401020L) != 0L) {
                val formModelSubmitStateVal: LiveData<*>? = formModel?.submitState
                updateLiveDataRegistration(5, formModelSubmitStateVal)
                // safeUnbox turns a null Boolean into false, so a missing submit state picks the
                // disabled background.
                androidxDatabindingViewDataBindingSafeUnboxFormModelSubmitStateValue =
                    ViewDataBinding.safeUnbox(formModelSubmitStateVal?.value as Boolean?)
                if ((dirtyFlags and 0x401020L) != 0L) {
                    // true records 0x4000000 and false records 0x2000000; exactly one of them is
                    // set whenever this block runs.
                    dirtyFlags = if (androidxDatabindingViewDataBindingSafeUnboxFormModelSubmitStateValue) {
                        dirtyFlags or 0x4000000L
                    } else {
                        dirtyFlags or 0x2000000L
                    }
                }
            }
            if ((dirtyFlags and 0x401040L) != 0L) {
                val formModelCanEditVal: LiveData<*>? = formModel?.canEdit
                updateLiveDataRegistration(6, formModelCanEditVal)
                formModelCanEditValue = formModelCanEditVal?.value as Boolean?
            }
            if ((dirtyFlags and 0x401080L) != 0L) {
                val formModelUploadEnabledVal: LiveData<*>? = formModel?.uploadEnabled
                updateLiveDataRegistration(7, formModelUploadEnabledVal)
                formModelUploadEnabledValue = formModelUploadEnabledVal?.value as Boolean?
            }
            if ((dirtyFlags and 0x401100L) != 0L) {
                val formModelEventsVal: LiveData<*>? = formModel?.events
                updateLiveDataRegistration(8, formModelEventsVal)
                formModelEventsValue = formModelEventsVal?.value as List<*>?
            }
            if ((dirtyFlags and 0x401200L) != 0L) {
                val formModelBusyVal: LiveData<*>? = formModel?.busy
                updateLiveDataRegistration(9, formModelBusyVal)
                formModelBusyValue = formModelBusyVal?.value as Boolean?
            }
            if ((dirtyFlags and 0x401400L) != 0L) {
                val formModelStatusesVal: LiveData<*>? = formModel?.statuses
                updateLiveDataRegistration(10, formModelStatusesVal)
                formModelStatusesValue = formModelStatusesVal?.value as List<*>?
            }
        }

        // Each resource is chosen only if its branch bit was recorded, and is 0 otherwise.
        val submitEnabledBackground =
            if ((dirtyFlags and 0x4000000L) != 0L) R.drawable.selector_primary_button_bg else 0
        val submitDisabledBackground =
            if ((dirtyFlags and 0x2000000L) != 0L) R.drawable.round_40_solid_green_2 else 0

        var formModelHealerRequestAstrologerStartText: String? = null
        // Only a nonzero start reaches this block. For example, 3600 becomes 3,600,000 ms and is
        // formatted as dd/MM/yyyy.
        if ((dirtyFlags and 0x20000000L) != 0L) {
            // astrologerStart is stored in seconds
            val astrologerStartMillis = formModelHealerRequestAstrologerStartLong * 1000L
            val astrologerStartDate = java.util.Date(astrologerStartMillis)
            formModelHealerRequestAstrologerStartText =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(astrologerStartDate)
        }

        // The creator state is only read for users that are not healers yet
        var userIsHealerOrCreator = false
        var userIsNeitherHealerNorCreator = false
        // 0x10800000 combines the not-healer bit and the is-healer-false bit, which are set
        // together whenever asHealer is not 2. Worked case: asHealer 0 and asCreator 2 give
        // neither = false and healerOrCreator = true.
        if ((dirtyFlags and 0x10800000L) != 0L) {
            val userSessionCurrentUserAsCreator = userSessionCurrentUserValue?.asCreator ?: 0
            userIsNeitherHealerNorCreator =
                (dirtyFlags and 0x10000000L) != 0L && userSessionCurrentUserAsCreator != 2
            userIsHealerOrCreator =
                (dirtyFlags and 0x800000L) != 0L && userSessionCurrentUserAsCreator == 2
        }
        // A healer always ends with healerOrCreator true and neither false, whatever asCreator
        // holds, because the creator block above is skipped for healers.
        val currentUserDirty = (dirtyFlags and 0x400801L) != 0L
        if (currentUserDirty) {
            if (userSessionCurrentUserIsHealer) {
                userIsHealerOrCreator = true
            }
            if (!userSessionCurrentUserNotHealer) {
                userIsNeitherHealerNorCreator = false
            }
        } else {
            // These values are only applied under currentUserDirty, so clearing them here changes
            // no view.
            userIsHealerOrCreator = false
            userIsNeitherHealerNorCreator = false
        }

        val submitStateDirty = dirtyFlags and 0x401020L
        // A false or null submit state gives round_40_solid_green_2, and true gives
        // selector_primary_button_bg.
        val submitButtonBackground = if (submitStateDirty != 0L) {
            if (!androidxDatabindingViewDataBindingSafeUnboxFormModelSubmitStateValue) submitDisabledBackground else submitEnabledBackground
        } else {
            0
        }
        val astrologerStartDirty = dirtyFlags and 0x481002L
        // A zero start turns the text into "" so that hintText is cleared instead of showing the
        // epoch date.
        if (astrologerStartDirty != 0L) {
            if (formModelHealerRequestAstrologerStartZeroL) {
                formModelHealerRequestAstrologerStartText = ""
            }
        } else {
            formModelHealerRequestAstrologerStartText = null
        }

        if (submitStateDirty != 0L) {
            // The resource is nonzero whenever this runs, because one of the two submit branch
            // bits is always recorded together with the submit mask.
            this.submitButton.setBackgroundResource(submitButtonBackground)
        }
        if ((dirtyFlags and 0x411002L) != 0L) {
            // errorText shows the request's countryCode, and it refreshes on bit 0x10000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, formModelHealerRequestCountryCode)
        }
        // Listeners are attached once, on the full rebind after invalidateAll()
        if ((dirtyFlags and 0x400000L) != 0L) {
            // With the before, on and after callbacks null, only the attribute-change listener is
            // installed, and it is notified on each text change. Each view gets the listener field
            // written beside it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.errorText, null, null, null, nameAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, cpfAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, emailAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, phoneAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, birthdayAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, firstNameAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, lastNameAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.detailInput, null, null, null, instagramAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.extraInput, null, null, null, facebookAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, introAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagInput, null, null, null, websiteAndroidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.websiteInput, null, null, null, introducerAndroidTextAttrChanged)
        }
        if (astrologerStartDirty != 0L) {
            // hintText receives the formatted start date, or "" when the start is zero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, formModelHealerRequestAstrologerStartText)
        }
        if ((dirtyFlags and 0x401200L) != 0L) {
            // counterText takes its enabled state from busy and its text from dateOfBirth, and the
            // two are updated under separate masks.
            BindingAdapters.setEnabled(this.counterText, formModelBusyValue)
        }
        if ((dirtyFlags and 0x441002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, formModelHealerRequestDateOfBirthText)
        }
        if ((dirtyFlags and 0x501002L) != 0L) {
            // emailInput shows residenceCity, and it refreshes on bit 0x100000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, formModelHealerRequestResidenceCity)
        }
        if ((dirtyFlags and 0x401002L) != 0L) {
            // These five texts are always written together, because their values share the mask
            // 0x401002.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, formModelHealerRequestCpf)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, formModelHealerRequestFacebook)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInput, formModelHealerRequestInstagram)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraInput, formModelHealerRequestIntroducer)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteInput, formModelHealerRequestWebsiteLink)
        }
        if ((dirtyFlags and 0x409002L) != 0L) {
            // addressInput shows the email value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, formModelHealerRequestEmail)
        }
        if ((dirtyFlags and 0x403002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, formModelHealerRequestFirstName)
        }
        if ((dirtyFlags and 0x401040L) != 0L) {
            // countryText is enabled from canEdit, and its text comes from the Gender name on the
            // next update.
            BindingAdapters.setEnabled(this.countryText, formModelCanEditValue)
        }
        if ((dirtyFlags and 0x401010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, formModelOnChangeCallbackName)
        }
        if ((dirtyFlags and 0x405002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailInput, formModelHealerRequestLastName)
        }
        if ((dirtyFlags and 0x601002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, formModelHealerRequestIntro)
        }
        if ((dirtyFlags and 0x401080L) != 0L) {
            // A single uploadEnabled value enables both tagInput and mboundView6.
            BindingAdapters.setEnabled(this.tagInput, formModelUploadEnabledValue)
            BindingAdapters.setEnabled(this.mboundView6, formModelUploadEnabledValue)
        }
        if ((dirtyFlags and 0x421002L) != 0L) {
            // tagInput shows cellphoneNumber, and it refreshes on bit 0x20000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagInput, formModelHealerRequestCellphoneNumber)
        }
        if ((dirtyFlags and 0x401400L) != 0L) {
            // Each list's models come from its own LiveData: sectionList from statuses,
            // historyList from messages and photoList from events.
            BindingAdapters.setModels(this.sectionList, formModelStatusesValue)
        }
        if ((dirtyFlags and 0x401004L) != 0L) {
            BindingAdapters.setModels(this.historyList, formModelMessagesValue)
        }
        if ((dirtyFlags and 0x401100L) != 0L) {
            BindingAdapters.setModels(this.photoList, formModelEventsValue)
        }
        if (currentUserDirty) {
            // Worked case: asHealer 0 and asCreator 0 show mboundView2 and hide mboundView1, while
            // asHealer 2 shows mboundView1 and hides mboundView2.
            BindingAdapters.setVisible(this.mboundView1, userIsHealerOrCreator)
            BindingAdapters.setVisible(this.mboundView2, userIsNeitherHealerNorCreator)
        }
        if ((dirtyFlags and 0x401008L) != 0L) {
            // tagList receives the photos list, and this overload takes a third argument, which is
            // null here.
            BindingAdapters.setModels(this.tagList, formModelPhotosValue, null)
        }

    }

    /**
     * Lists the views that mapBindings places by id rather than by tag. The map is filled once,
     * before the first instance can be constructed.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Each id is paired with its slot in the 27-slot bindings array; slot 25 is the scroll
            // container passed to the base class, and slot 26 is the description text.
            sViewsWithIds.put(R.id.simpleTitle, 24)
            sViewsWithIds.put(R.id.scrollContent, 25)
            sViewsWithIds.put(R.id.become_healer_desc, 26)
        }
    }
}
