/*
 * A plain Application runs instead of the app's, so MMKV is set up by hand before anything uses
 * it. The test backend is started for one phone. The form is filled through the same callbacks the
 * register screen uses, and the saved profile is read back from user/get-userinfo.
 */
package com.dormeren.app.feat.register

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.giftcard.ui.CallbackDispatcher
import app.network.api.UserApiRepository
import app.profile.ProfileFormViewModel
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.register.flow.RegisterFieldUpdater
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.pay.TestBackend
import com.tencent.mmkv.MMKV
import invitation.InvitationRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The complete-registration form (ProfileFormViewModel, filled through the register screen's field callbacks)
 * refuses an empty form, then saves name, gender and birth date and resolves the introducer from the invite code.
 * The form's screen (ProfileForm) stands nowhere, so the test drives the view model the screen would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompleteRegistrationTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = TestBackend.start("11977770001")
    }

    /** The form's state writes schedule Compose's snapshot notifications on the main looper: they run before the next test. */
    @After fun tearDown() {
        server.stop()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun formIsCheckedThenSavedWithTheIntroducer() = runBlocking {
        val inviter = TestBackend.logIn(server, "11977770002")["guid"] as String
        val form = ProfileFormViewModel(ProfileRepository(), InvitationRepository(UserApiRepository()))

        // An empty form is refused and marks name, city and gender as invalid.
        assertFalse(form.submitForm())
        assertFalse(form.isNameValid || form.isCityValid || form.isGenderValid)

        RegisterFieldUpdater(form, 0).invoke("Ana")
        RegisterFieldUpdater(form, 2).invoke(LocalDate.of(1990, 8, 1))
        // The gender goes through CallbackDispatcher; its 2 is what comes back as gender 2.0.
        CallbackDispatcher(form, mutableStateOf(true), 10).invoke(Gender("Female", "", 2))
        // The inviter's guid is the last value written, and the introducer resolved from the
        // form's invite code must be that guid.
        RegisterFieldUpdater(form, 1).invoke(inviter)
        assertTrue(form.isNameValid && form.isCityValid && form.isGenderValid)

        assertTrue(form.submitForm())
        assertEquals(inviter, form.resolveIntroducerId(null, form.inviteCode.value))

        // Logging in again with the start phone reads back the user that the form saved.
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(),
            TestBackend.logIn(server, "11977770001")["token"] as String)["data"] as Map<*, *>
        assertEquals("Ana", me["real_username"])
        assertEquals(2.0, me["gender"])
        // The birth date is stored at noon, so 1990-08-01 comes back as 1990-08-01T12:00.
        assertEquals("1990-08-01T12:00", me["birthday"])
        assertEquals(inviter, me["introducer_id"])
        // The session user is the same user whose profile was saved.
        assertEquals(me["guid"], UserSession.currentUser()?.guid)
    }
}
