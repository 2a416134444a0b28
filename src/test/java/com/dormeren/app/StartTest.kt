/*
 * Drives the app's sign-in with Robolectric against a BackendServer that is started once for the
 * class. The server's URL reaches App through a system property set before any test builds an
 * activity. Each test opens LoginActivity and steps the main looper with idleUntil while login
 * calls run on other threads. In place of a received SMS or mail, the tests read the codes the
 * backend recorded with sentSmsCode. Between tests Koin is stopped and the session emptied, so the
 * next test's App.onCreate can start Koin again and find nobody signed in.
 */
package com.dormeren.app

import android.os.Looper
import app.dispatch.HeaderInterceptor
import app.login.LoginViewModel
import app.message.NotificationServiceHolder
import app.message.UnreadCountLoader
import app.network.ApiClient
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The start: App.onCreate, the login screen, and phone sign-in against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            // App.onCreate reads it when it builds Retrofit.
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** Tests that ran before in this JVM may have left a signed-in user in the session: each test starts signed out. */
    @Before
    fun signedOut() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
    }

    /** Each test starts App again in this JVM (a fresh install): App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After
    fun stopApp() {
        // startKoin refuses to run while a Koin context is already started, so Koin is stopped
        // here for the next test's App.onCreate.
        stopKoin()
        signedOut()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds (the login screen's calls go through IO threads and the backend). */
    private fun idleUntil(done: () -> Boolean) {
        // A wall-clock deadline of 30 seconds. The looper only runs posted work, so sleeping 20 ms
        // between passes gives the IO threads and the backend time to move.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is read once more, so one that came true on the last pass still passes;
        // only a miss after the deadline fails.
        assertTrue("timed out", done())
    }

    @Test
    fun signedOutStartShowsPhoneLogin() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") is LoginPhoneFragment)
        assertEquals(null, UserSession.getCurrentUser())
    }

    @Test
    fun phoneLoginSignsInAndOpensMain() {
        // The number is sent a code and signed in once directly against the backend before the
        // screen is opened, so the screen's sign-in below is for a number the backend has already
        // seen.
        TestBackend.post(backend, "user/send-sms-code", mapOf("country_code" to "1", "cellphone" to "5550100"))
        TestBackend.returningUser(backend, "user/phone-login", mapOf("country_code" to "1", "cellphone" to "5550100", "verification_code" to backend.sentSmsCode("1", "5550100")))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        val viewModel = (activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment).viewModel
        // Only the number is put into the view model's account field; sentSmsCode below reads the
        // code under country code 1.
        viewModel.account.value = "5550100"
        viewModel.requestCode()
        // The recorded code is read only after the verification fragment has appeared, that is,
        // after requestCode has gone through.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") is LoginVerificationFragment }

        val code = backend.sentSmsCode("1", "5550100")
        assertNotNull(code)
        (activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment).viewModel.verifyCode(code)
        // LoginActivity finishing is taken as the end of the sign-in; the session and the started
        // activity are checked only after it.
        idleUntil { activity.isFinishing }

        assertTrue(UserSession.getCurrentUser()!!.token.isNotEmpty())
        assertEquals("5550100", UserSession.getCurrentUser()!!.cellphoneNumber)
        // Robolectric records the intent of each startActivity; the first one not yet taken must
        // name MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The e-mail button: a code is mailed to the address typed in (user/send-email-code), and that code signs it in (user/email-login). */
    @Test
    fun emailLoginSignsInWithTheMailedCode() {
        val email = "mia11925@mail.example"
        TestBackend.post(backend, "user/send-email-code", mapOf("email" to email))
        TestBackend.returningUser(backend, "user/email-login", mapOf("email" to email, "verification_code" to backend.sentSmsCode("email", email)))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment
        // The box is set directly, not tapped, so tap()'s checks on what is shown apply only to
        // the two buttons.
        fragment.binding.agreeCheckBox.isChecked = true
        fragment.binding.emailLoginSmall.tap()
        // The confirm button must be laid out with a height before it is tapped, as tap() fails a
        // view without a size.
        idleUntil { fragment.binding.confirmButton.isShown && fragment.binding.confirmButton.height > 0 }
        fragment.binding.searchInput.setText(email)
        fragment.binding.confirmButton.tap()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") is LoginVerificationFragment }

        val code = backend.sentSmsCode("email", email)
        assertNotNull(code)
        (activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment).binding.inputField.setText(code)
        // Only the code is typed in and no verify call is made, so this wait depends on the field
        // acting on its input.
        idleUntil { activity.isFinishing }

        assertTrue(UserSession.getCurrentUser()!!.token.isNotEmpty())
        assertEquals(email, UserSession.getCurrentUser()!!.email)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A request sent before the sign-in (no session yet) is answered 440 after the new session is stored: MainActivity,
     * opened at once, keeps the fresh session (the token-expired event logged it out, back to LoginActivity).
     */
    @Test
    fun aLate440ForARequestSentBeforeTheSignInKeepsTheNewSession() {
        TestBackend.post(backend, "user/send-sms-code", mapOf("country_code" to "1", "cellphone" to "5550102"))
        TestBackend.returningUser(backend, "user/phone-login", mapOf("country_code" to "1", "cellphone" to "5550102", "verification_code" to backend.sentSmsCode("1", "5550102")))
        // The app's client (HeaderInterceptor), holding the answer to an unread count asked without a session until released.
        val answered = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Lets each call through. For a tokenless unread-count request only, it then signals
        // answered and blocks its OkHttp thread for up to 30 seconds, so the answer reaches the
        // app only after release.
        val hold = Interceptor { chain ->
            chain.proceed(chain.request()).also {
                if (chain.request().url.encodedPath.endsWith("get-unread-number") && chain.request().header("Token").isNullOrEmpty()) {
                    answered.countDown()
                    release.await(30, TimeUnit.SECONDS)
                }
            }
        }
        // The Retrofit kept in ApiClient.retrofits under the backend URL is replaced by one whose
        // client lists hold after HeaderInterceptor, so hold checks each request for the Token
        // header as it is passed on.
        ApiClient.retrofits[backend.url()] = Retrofit.Builder().baseUrl(backend.url()).addConverterFactory(GsonConverterFactory.create())
            .client(ApiClient.buildClient(listOf(HeaderInterceptor(), hold))).build()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        val notifications = NotificationServiceHolder()
        // The unread-count call runs on its own thread, blocked in runBlocking, so this thread can
        // go on with the sign-in while the call is held.
        val early = thread { runBlocking { notifications.call(UnreadCountLoader(notifications)) } }
        assertTrue(answered.await(30, TimeUnit.SECONDS))

        val viewModel = (activity.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment).viewModel
        viewModel.account.value = "5550102"
        viewModel.requestCode()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") is LoginVerificationFragment }
        (activity.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment).viewModel.verifyCode(backend.sentSmsCode("1", "5550102")!!)
        idleUntil { activity.isFinishing }
        val token = UserSession.getCurrentUser()!!.token
        // MainActivity is built from the intent LoginActivity started and set up before the held
        // answer is let go, so it is running when that answer arrives.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        release.countDown()
        // join waits for the early call to take its answer; the idle after it runs what that call
        // posted to the main looper.
        early.join()
        shadowOf(Looper.getMainLooper()).idle()

        // No activity was started from MainActivity: it did not send the user back to sign in.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        assertEquals(token, UserSession.getCurrentUser()?.token)
        main.pause().stop().destroy()
    }
}
