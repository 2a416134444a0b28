/*
 * Drives LoginActivity under Robolectric against a local BackendServer, from phone entry through
 * the register form to the start of onboarding, then reads the saved profile back from the server.
 * The companion starts one server per class and sets app.baseUrl before any activity exists. Each
 * test starts signed out, and the teardown stops Koin and clears the session so the next
 * App.onCreate can start again. framesUntil moves the main looper in 16 ms steps while polling
 * Compose semantics nodes, and tap fires a node's OnClick action directly instead of sending
 * touches.
 */
package com.dormeren.app.feat.register

import com.dormeren.app.tap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ui.UserSession
import app.ui.dialog.DatePickerDialog
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.onboarding.OnboardingActivity
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: a new account signs in by phone, lacks name, birthday and gender (require_info), so the sign-in
 * screen shows the register form (CompleteUserInfoFragment's ProfileForm) instead of the main screen; the filled form
 * saves the profile and goes on to the onboarding slides.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterFlowTest {
    companion object {
        /**
         * Set once in startBackend and shared by every test in the class; verifyCode's sentSmsCode
         * and the final user/get-userinfo post both read it.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 lets the server take any free port, so server.url() is read after the start
            // instead of being assumed.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Runs before each test so the sign-in screen never finds a user left behind by an earlier
     * test in the same process.
     */
    @Before fun signedOut() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test; the form's last frames run first. */
    @After fun stopApp() {
        // Advancing 100 ms first lets frames the form has posted still run before Koin is stopped
        // beneath them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        signedOut()
        // Drains whatever the sign-out posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs frames (16 ms of the main looper's clock at a time) until [done] holds, for up to 10 s of real time. */
    private fun framesUntil(shown: () -> String = { "" }, done: () -> Boolean) {
        // The deadline is wall-clock time, while each pass moves the looper's clock by 16 ms. The
        // 5 ms sleep gives background threads, such as network calls, time to finish and post
        // back. done is checked once more after the loop, so a timeout fails with the texts
        // currently shown.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out; shown: " + shown(), done())
    }

    /**
     * With layout = false the nodes are read as they stand, so the test does not force a measure
     * pass between frames.
     */
    private fun nodes(activity: LoginActivity) = composeNodes(activity.window.decorView, layout = false)

    /**
     * Takes the first node whose texts include label exactly and that has a click action. If no
     * node matches, first throws and the test fails.
     */
    private fun tap(activity: LoginActivity, label: String) =
        nodes(activity).first { label in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun newAccountFillsTheRegisterFormThenSeesTheOnboarding() {
        val phone = "11921000001"
        // setup() takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager
        // The phone fragment arrives through the fragment manager, so its tag is polled instead of
        // being read straight after setup.
        framesUntil { fragments.findFragmentByTag("LoginPhoneFragment") != null }
        val login = (fragments.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment).viewModel
        // Sets the phone on the view model directly. requestCode then asks the server for an SMS
        // code, which the server keeps so that sentSmsCode can read it back.
        login.account.value = phone
        login.requestCode()
        // The code can only be verified through the verification fragment's view model, so the
        // test waits for that fragment to be attached.
        framesUntil { fragments.findFragmentByTag("LoginVerificationFragment") is LoginVerificationFragment }
        (fragments.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment).viewModel.verifyCode(server.sentSmsCode("1", phone))

        // Signed in, the form opens in place of the main screen.
        val shown = { nodes(activity).flatMap { it.texts() }.toString() }
        // The label is read from resources so that the check matches whatever text the form's
        // create button shows.
        val create = activity.getString(R.string.create)
        framesUntil(shown) { nodes(activity).any { create in it.texts() } }
        // Confirms that the session user is one the form is meant for, before any field is filled
        // in.
        assertTrue(UserSession.getCurrentUser()!!.shouldCompleteProfile())

        // Only the first node that exposes SetText gets a value, so this depends on the name field
        // coming first in semantics order.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ana"))
        // Tapping the date placeholder opens a DatePickerDialog, which ShadowDialog then reports
        // as the latest dialog.
        tap(activity, activity.getString(R.string.mm_dd_yyyy))
        val dates = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Advances 50 ms so the dialog's pending work runs before its picker is changed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // DatePicker months count from 0, so 7 is August. (1990, 7, 1) shows as 01/08/1990 on the
        // form and is saved as 1990-08-01T12:00 on the server.
        dates.binding.datePicker.updateDate(1990, 7, 1)
        dates.binding.confirmButton.tap()
        // The gender menu lists user/gender-list.
        val gender = activity.getString(R.string.gender)
        // Requires exactly one clickable node labelled gender, so the tap below cannot land on the
        // wrong one.
        framesUntil(shown) { nodes(activity).count { gender in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } == 1 }
        tap(activity, gender)
        // The menu's entries come from the server's user/gender-list, so they appear only after
        // that call returns.
        framesUntil(shown) { nodes(activity).any { "Female" in it.texts() } }
        tap(activity, "Female")
        // The form is ready once the chosen date is shown and the menu has closed, which shows as
        // Male no longer being listed.
        framesUntil(shown) { "01/08/1990" in shown() && nodes(activity).none { "Male" in it.texts() } }

        // Saving through create finishes this activity and starts OnboardingActivity.
        tap(activity, create)
        framesUntil(shown) { activity.isFinishing }
        // nextStartedActivity pops the start intent that Robolectric recorded.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Reads the profile with the session token, so the check covers what the server stored and
        // not what the app holds.
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), UserSession.getCurrentUser()!!.token)["data"] as Map<*, *>
        assertEquals("Ana", me["real_username"])
        assertEquals("1990-08-01T12:00", me["birthday"])
        // An empty require_info means the server finds nothing missing from the account.
        assertEquals(emptyList<Any>(), me["require_info"])
        // Signed in again (the onboarding's last button opens the sign-in screen), the saved profile goes to the main screen.
        assertFalse(UserSession.getCurrentUser()!!.shouldCompleteProfile())
        // Tears the activity down through its lifecycle before stopApp stops Koin.
        controller.pause().stop().destroy()
    }
}
