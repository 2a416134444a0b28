/*
 * Exercises binding an e-mail address and a phone number from the settings' account screen under
 * Robolectric, with one BackendServer shared by the class. Each test signs in through TestBackend
 * and uses openAccount to build SettingsActivity and tap its account row. It then walks the
 * sheet's fragments by tag: input page, Next, code page. The code is read back from the server's
 * record of what it sent and typed into the code field. The result is checked both in the local
 * session and through user/get-userinfo, and stopApp resets Koin and the session after every test.
 */
package com.dormeren.app.settings

import com.dormeren.app.tap
import android.os.Looper
import android.widget.TextView
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.EditEmailInputFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The e-mail binding from the settings' account row: the account screen's e-mail row opens the e-mail sheet
 * (AccountClickListener 1); Next mails a code to the typed address (user/send-email-code) and pushes the code page
 * (EmailResultObserver 1), where the mailed code binds the address (user/bind-email) to the session and the account.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEmailTest {
    companion object {
        /**
         * One server for all tests in the class, started before the first test and stopped after
         * the last.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Advances the main looper 20 ms and sleeps 20 ms per pass so background network calls can
     * finish and post back. It gives up after 30 s and then fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Signs [login] in and opens the settings' account page (its row in SettingsFragment). */
    private fun openAccount(login: Map<*, *>): ActivityController<SettingsActivity> {
        // Only guid and token are seeded; the e-mail and phone the tests check are filled in by
        // the screens themselves.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // SettingsFragment sits in a host fragment's child manager, so it is found in two steps:
        // the host by tag, then the child by type.
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("")!!.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        fragment.binding.accountRow.tap()
        // Idling completes the fragment transaction, so AccountFragment is attached when the
        // caller looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test fun accountEmailRowBindsTheAddressWithTheMailedCode() {
        val login = TestBackend.logIn(server, "11929000013")
        val controller = openAccount(login)
        val settings = controller.get()
        // The account page is added to the activity's own fragment manager under its tag.
        val account = settings.supportFragmentManager.findFragmentByTag("AccountFragment") as AccountFragment

        account.requireView().findViewById<TextView>(R.id.emailRow)!!.tap()
        val sheet = settings.supportFragmentManager.findFragmentByTag("EditEmailDialogFragment") as EditEmailDialogFragment
        // The sheet adds its input page on a later pass of the looper, so the test must idle
        // before the child lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val address = sheet.childFragmentManager.findFragmentByTag("EditEmailInputFragment") as EditEmailInputFragment
        address.binding.etInput.setText("stars@example.com")
        // Next is checked to be enabled before the tap; a tap on a disabled button would do
        // nothing, and the wait below would only time out.
        assertTrue(address.binding.btnNext.isEnabled)
        address.binding.btnNext.tap()
        // Waiting for the code page to be resumed, not just added, ensures its input field is
        // ready before text is set.
        idleUntil { sheet.childFragmentManager.findFragmentByTag("EmailCodeInputFragment")?.isResumed == true }
        val codePage = sheet.childFragmentManager.findFragmentByTag("EmailCodeInputFragment") as EmailCodeInputFragment

        // This is the code the server recorded for the "email" channel and this address; setting
        // the field's text alone starts the bind, and no button is pressed.
        codePage.binding.inputField.setText(server.sentSmsCode("email", "stars@example.com")!!)
        idleUntil { UserSession.currentUser()?.email == "stars@example.com" }
        val info = TestBackend.post(server, "user/get-userinfo", emptyMap(), login["token"] as String)["data"] as Map<*, *>
        assertEquals("stars@example.com", info["email"])
        // The bound address ends the settings task (the code page's success closes its activity).
        assertTrue(settings.isFinishing)
        controller.pause().stop().destroy()
    }

    /** The phone binding: the phone row's sheet sends a code to the typed number (Next), its code page opens and the SMS code binds the number. */
    @Test fun accountPhoneRowBindsTheNumberWithTheSmsCode() {
        val login = TestBackend.logIn(server, "11929000014")
        val controller = openAccount(login)
        val settings = controller.get()
        val account = settings.supportFragmentManager.findFragmentByTag("AccountFragment") as AccountFragment

        account.requireView().findViewById<TextView>(R.id.phoneRow)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike the e-mail sheet, the phone sheet lives in the account fragment's child manager,
        // so it is looked up there.
        val sheet = account.childFragmentManager.findFragmentByTag("EditPhoneNumberBottomDialog") as EditPhoneNumberBottomDialog
        val number = sheet.childFragmentManager.findFragmentByTag("EditPhoneInputFragment") as EditPhoneInputFragment
        number.binding.inputField.setText("11929000077")
        number.binding.confirmButton.tap()
        idleUntil { sheet.childFragmentManager.findFragmentByTag("PhoneVerCodeFragment")?.isResumed == true }
        val codePage = sheet.childFragmentManager.findFragmentByTag("PhoneVerCodeFragment") as PhoneVerCodeFragment

        // This fragment's binding is nullable, hence the !!; the code is read from the server's
        // record for this number.
        codePage.binding!!.inputField.setText(server.sentSmsCode("1", "11929000077")!!)
        // The bind counts as done once the session's cellphone changes to the new number.
        idleUntil { UserSession.currentUser()?.cellphone == "11929000077" }
        val info = TestBackend.post(server, "user/get-userinfo", emptyMap(), login["token"] as String)["data"] as Map<*, *>
        assertEquals("11929000077", info["cellphone"])
        controller.pause().stop().destroy()
    }
}
