/*
 * Runs the app from the login screen to the screen it opens after a phone sign-in, under
 * Robolectric with native graphics so that screens draw real pixels. The backend starts before App
 * exists, and the same BackendServer prepares the account and supplies the SMS code the app
 * requested. runLooper advances the main looper while the flow waits on fragments and activities,
 * and show saves each screen as a PNG and prints its texts.
 */
package com.dormeren.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's runner (README), not a test: Robolectric hosts the app. It starts the backend replacement,
 * launches App and LoginActivity, then signs in by phone through the login screen and follows the app to the
 * activity it opens; for each screen it writes a PNG to target/start/ and prints the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        lateinit var backend: BackendServer

        /** Before Robolectric creates App, whose onCreate reads app.baseUrl (a test's constructor runs after that). */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The start.port system property chooses the port, defaulting to 0.
            backend = BackendServer.start(Integer.getInteger("start.port", 0))
            System.setProperty("app.baseUrl", backend.url())
        }
    }

    /**
     * This is a do-while, so the looper advances at least one 20 ms step even when until already
     * holds; it stops after 30 s of real time regardless.
     */
    private fun runLooper(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    /**
     * Collects the non-blank texts of shown TextViews depth-first; hidden views and their children
     * are skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects a zero
        // size, which a decor view has before it is laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName}: ${file.absolutePath}")
        texts(root).forEach { println("  $it") }
    }

    /** App.onCreate's startKoin runs once per process: other tests in this JVM start App again. */
    @After
    fun stopApp() {
        stopKoin()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun start() {
        println("backend: ${backend.url()}")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        runLooper { login.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") != null }
        show(login, "1-login")

        // start.phone chooses the account, with 5550100 when the property is unset.
        val phone = System.getProperty("start.phone", "5550100")
        // A returning user (a new account is asked for its profile first: RegisterFlowTest).
        TestBackend.post(backend, "user/send-sms-code", mapOf("country_code" to "1", "cellphone" to phone))
        // phone-login runs once here through TestBackend.returningUser with the code just sent,
        // before the app signs in on its own.
        TestBackend.returningUser(backend, "user/phone-login", mapOf("country_code" to "1", "cellphone" to phone, "verification_code" to backend.sentSmsCode("1", phone)))
        val phoneScreen = login.supportFragmentManager.findFragmentByTag("LoginPhoneFragment") as LoginPhoneFragment
        // The phone is set on the view model and requestCode is called directly, in place of the
        // phone screen's inputs.
        phoneScreen.viewModel.account.value = phone
        phoneScreen.viewModel.requestCode()
        runLooper { login.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") != null }
        // The code is read from the backend after the screen's own request.
        val code = backend.sentSmsCode("1", phone)
        (login.supportFragmentManager.findFragmentByTag("LoginVerificationFragment") as LoginVerificationFragment).viewModel.verifyCode(code)
        runLooper { login.isFinishing }

        // The activity that LoginActivity started is rebuilt from its intent; if there is none, a
        // line is printed and the run ends.
        val next = shadowOf(login).nextStartedActivity ?: return println("LoginActivity opened nothing")
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // until never holds, so the main screen gets the full 30 s to load before it is captured.
        runLooper { false }
        show(main, "2-main")
        // The backend is stopped once the main screen has been captured.
        backend.stop()
    }
}
