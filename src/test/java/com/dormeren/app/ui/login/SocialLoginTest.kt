/*
 * Runs the login screen against a local BackendServer under Robolectric. For the Google and
 * Facebook tests, an account is put on the device through DeviceGoogleAccounts or
 * DeviceFacebookAccount and registered on the server with TestBackend.returningUser. signInWith
 * then opens LoginActivity, ticks the terms box, taps the chosen button and waits until the screen
 * finishes and starts MainActivity. The session is cleared before and after each test, and after a
 * test the device accounts are cleared too and Koin is stopped. The SMS test enters a phone number
 * and a code that cannot match, then expects the server's error toast.
 */
package com.dormeren.app.ui.login

import com.dormeren.app.tap
import android.os.Looper
import androidx.credentials.DeviceGoogleAccounts
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.facebook.DeviceFacebookAccount
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.helper.base.utils.CenterToast

/** The login screen's Google and Facebook buttons sign in with the device's account and open the main screen. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Runs before each test and again from stopApp, so every test starts and ends with no current
     * user and empty storage.
     */
    @Before fun signedOut() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
    }

    @After fun stopApp() {
        DeviceGoogleAccounts.clear()
        DeviceFacebookAccount.current = null
        stopKoin()
        signedOut()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike a clock-advancing wait, idle() runs only tasks that are already due and never moves
     * the looper's clock; the 20 ms sleeps give background replies time to arrive. It fails with
     * "timed out" after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Opens the login screen, accepts the terms and presses the button [button] picks; until the screen closes for the main one. */
    private fun signInWith(button: (LoginPhoneFragment) -> android.view.View) {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment
        // The checkbox is set directly rather than tapped.
        fragment.binding.agreeCheckBox.isChecked = true
        button(fragment).tap()
        // The login screen finishes on success, and only then is the MainActivity intent read.
        idleUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    @Test fun googleButtonSignsInTheDevicesGoogleAccount() {
        DeviceGoogleAccounts.add("bia@gmail.com", "google-id-token-11987")
        // The server learns this id token before the tap, so the login it receives is a known
        // user.
        TestBackend.returningUser(server, "user/google-login", mapOf("token" to "google-id-token-11987"))
        signInWith { it.binding.googleLoginSmall }
        val user = UserSession.getCurrentUser()!!
        assertTrue(user.token.isNotEmpty())
        // The backend names the account by the token the app sent: signing in with it again is the same user.
        val again = TestBackend.post(server, "user/google-login", mapOf("token" to "google-id-token-11987"))["data"] as Map<*, *>
        assertEquals(again["guid"], user.guid)
    }

    @Test fun facebookButtonSignsInTheDevicesFacebookAccount() {
        // Account id, email, first and last name, an empty field and an access token, as the
        // Facebook login reads them.
        DeviceFacebookAccount.current = DeviceFacebookAccount.Account("fb-11987", "caio@example.com", "Caio", "Lima", "", "fb-token-11987")
        TestBackend.returningUser(server, "user/facebook-login", mapOf("id" to "fb-11987", "email" to "caio@example.com"))
        signInWith { it.binding.facebookLoginSmall }
        val user = UserSession.getCurrentUser()!!
        assertTrue(user.token.isNotEmpty())
        val again = TestBackend.post(server, "user/facebook-login", mapOf("id" to "fb-11987"))["data"] as Map<*, *>
        assertEquals(again["guid"], user.guid)
        // The email the app sent with the first login is what the server has on record for the id.
        assertEquals("caio@example.com", again["email"])
    }

    /** A wrong SMS code typed on the verification screen shows the server's message, and the user stays signed out. */
    @Test fun wrongSmsCodeShowsTheServersMessage() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        val phoneScreen = activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment
        phoneScreen.binding.agreeCheckBox.isChecked = true
        // The phone button shows the phone-number form with its confirm button.
        phoneScreen.binding.phoneLoginSmall.tap()
        // The tap below needs a laid-out button: shown, and with a height greater than 0.
        idleUntil { phoneScreen.binding.confirmButton.isShown && phoneScreen.binding.confirmButton.height > 0 }
        // The number is set on the view model directly instead of being typed.
        phoneScreen.viewModel.account.value = "11987000031"
        phoneScreen.binding.confirmButton.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") != null }
        val codeScreen = activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment
        // The code the server generated for this country code and number.
        val sent = server.sentSmsCode(phoneScreen.viewModel.countryCode.value!!, "11987000031")
        // Picks a code that surely differs from the one sent: "111111" if the server sent
        // "000000", else "000000".
        codeScreen.binding.inputField.setText(if (sent == "000000") "111111" else "000000")
        idleUntil { (ShadowToast.getLatestToast() as? CenterToast)?.toastMessage?.text?.toString() == "Invalid verification code" }
        // A rejected code must leave UserSession with no current user.
        assertEquals(null, UserSession.getCurrentUser())
        controller.pause().stop().destroy()
    }
}
