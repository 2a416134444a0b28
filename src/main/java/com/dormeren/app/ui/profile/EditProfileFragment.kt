/*
 * Runs the profile editing screen, binding it to the activity-scoped ProfileViewModel and sending
 * each tappable field to an EditProfileClickListener chosen by a kind number. On view creation it
 * seeds the gender from the session user and fills selectedDateTime from birthdateUTC, or else
 * from the dateOfBirth epoch seconds shifted by the user's time zone. updateDateTimeDisplay
 * formats selectedDateTime into dateText and timeText, the observable fields given to the binding,
 * so the screen follows each time selectedDateTime is set and that method is called again.
 */
package com.dormeren.app.ui.profile

import app.bind.BindEmailViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.feat.user.entity.Gender
import app.databinding.ProfileEditBindingBase
import app.media2.DateFormats
import app.ui.dialog.BottomMenuDialog
import formatting.defaultLocale
import app.format.NumberUtils.parseLeadingNumber
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.ui.UserSession
import app.profile.ui.GenderPopupWindow
import app.profile.ui.EditProfilePickerCallback
import app.profile.ui.EditProfileClickListener
import com.dormeren.app.R
import views.setupFinish
import app.viewmodel.ProfileViewModel
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Edit profile fragment
 */
class EditProfileFragment : BaseBindingFragment<ProfileEditBindingBase>() {


    var profileEditor: BottomMenuDialog? = null

    /**
     * Both view models are scoped to the host activity, so their state is shared with its other
     * fragments.
     */
    val  editViewModel : ProfileViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    private val optionsViewModel : BindEmailViewModel by viewModel(
        ownerProducer = {requireActivity()}
    )


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileEditBindingBase.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleView.setupFinish()

        // The save button uses kind 5; kinds 0 to 4 belong to the field taps below.
        binding.saveButton.setOnClickListener(EditProfileClickListener(this, 5))
        // Empty listeners make these containers take taps without doing anything.
        binding.tagsContainer.setOnClickListener { }
        binding.ageContainer.setOnClickListener { }
        // Each picker's tap is on the view the binding fills with its value: birth date (genderText), birth time
        // (heightText), gender (weightText), avatar, birth place (nicknameCounter).
        binding.genderText.setOnClickListener(EditProfileClickListener(this, 0))
        binding.heightText.setOnClickListener(EditProfileClickListener(this, 1))
        binding.weightText.setOnClickListener(EditProfileClickListener(this, 2))
        binding.avatarView.setOnClickListener(EditProfileClickListener(this, 3))
        binding.nicknameCounter.setOnClickListener(EditProfileClickListener(this, 4))

        observeViewModel(editViewModel)
        observeViewModel(optionsViewModel)

        binding.apply {
            setProfile(editViewModel)
            UserSession.currentUser()?.let { user ->
                if(user.genderText.isNotEmpty()){
                    // The gender is set only when the user has gender text, so otherwise the view
                    // model keeps its current value.
                    editViewModel.gender .value = Gender(user.genderText, "", user.gender)
                }
                Logger2.i(message = "request.dateOfBirth=${user.dateOfBirth}, timeZoneOffset=${user.timeZone}")
                Logger2.i(message = "request.birthdateUTC=${user.birthdateUTC}")
                // When birthdateUTC is null, or the parse gives null, the epoch fallback below is
                // used.
                var date: LocalDateTime? =user.birthdateUTC?.let {
                    DateFormats.parseLocalDateTime(it)
                }
                if(date != null){
                    selectedDateTime = date
                }
                if(date == null){
                    // Fall back to the epoch birth date shifted by the user's hour offset
                    date = LocalDateTime.ofEpochSecond(user.dateOfBirth,0,user.timeZone?.parseLeadingNumber()?.run {
                        ZoneOffset.ofTotalSeconds(Math.round(this * 3600).toInt())
                    } ?: ZoneOffset.UTC)
                    selectedDateTime = date
                }
                // Runs only when a session user exists; with none, dateText and timeText stay
                // empty even though selectedDateTime holds the current time.
                updateDateTimeDisplay()
            }

            // The binding gets dateText as its age state and timeText as its name state.
            setAgeState(dateText)
            setNameState(timeText)
            
        }
    }

    /**
     * Starts as the current time and is replaced in onViewCreated when a session user exists.
     */
    var selectedDateTime : LocalDateTime = LocalDateTime.now()
    /** The gender popup of the gender tap (EditProfileClickListener kind 2), built on first use; a pick sets the profile's gender. */
    val genderPopup = lazy { GenderPopupWindow(requireContext(), R.color.c_purple_dark) { EditProfilePickerCallback(this, 2)(it) } }
    /**
     * Setting these observable fields refreshes the bound views without a rebind.
     */
    val timeText = ObservableField("")
    val dateText= ObservableField("")

    fun updateDateTimeDisplay() {
        Logger2.i(message = "updateDateAndTime=$selectedDateTime")
        Logger2.i(message = "updateDateAndTime2=" + selectedDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
        Logger2.i(message = "timeSecondsUTC=" + selectedDateTime.toEpochSecond(ZoneOffset.UTC))
        // Only logs; here the offset is cut to whole hours by toInt, so 5.5 logs as +05:00, and a
        // missing zone uses UTC.
        Logger2.i(message = "to timezone(${UserSession.currentUser()?.timeZone}).seconds=" + selectedDateTime.atOffset(UserSession.currentUser()?.timeZone?.parseLeadingNumber()?.toInt()?.run {
            ZoneOffset.ofHours(this)
        } ?: ZoneOffset.UTC).toEpochSecond())
        
        // Example: 1990-03-07T14:05 gives "07/03/1990" here and "14:05" below, both formatted with
        // defaultLocale.
        dateText.set(selectedDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", defaultLocale)))
        timeText.set(selectedDateTime.format(DateTimeFormatter.ofPattern("HH:mm", defaultLocale)))
    }
}
