/*
 * Checks the e-mail binding flow end to end against the shared test backend. A code request
 * succeeds, and a code other than the mailed one is rejected with a fixed message. The mailed code
 * then binds the address to the signed-in user's session. Callback outcomes are collected as
 * strings and awaited by idling the main looper.
 */
package app.bind

import android.os.Looper
import app.account.api.ApiServiceProvider
import app.healer.HealerTestSupport
import app.network.api.UserApiRepository
import app.profile.ui.UserSession
import com.dormeren.app.settings.ResultCallback
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Binding an e-mail address: a code is mailed (user/send-email-code); only that code binds it (user/bind-email). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindEmailTest {
    @Before
    fun setUp() {
        // Sends requests to the test backend's url.
        System.setProperty("app.baseUrl", HealerTestSupport.backend.url())
        // App.onCreate opens the key-value store the signed-in user is saved in; the plain Application here does not.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        HealerTestSupport.install()
    }

    /** Collects the outcomes a callback gets: "ok" or "failed: <message>". */
    private class Outcomes<T> : ResultCallback<T> {
        val seen = mutableListOf<String>()
        override fun onSuccess(error: T?, code: Int, message: String?, additionalData: String?) { seen += "ok" }
        override fun onFailure(error: T?, code: Int, message: String?, additionalData: String?) { seen += "failed: $message" }
        override fun onAuthTokenExpired(error: T?, code: Int, message: String?, additionalData: String?) { seen += "expired" }
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 10 ms each time, for roughly two
     * seconds. On timeout it returns quietly, and the assertion that follows fails.
     */
    private fun await(outcomes: Outcomes<*>, count: Int) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (outcomes.seen.size >= count) return
            Thread.sleep(10)
        }
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onlyTheMailedCodeBindsTheAddress() {
        HealerTestSupport.logIn("11955550001")
        val vm = BindEmailViewModel(ApiServiceProvider(), UserApiRepository())
        val sent = Outcomes<String>()
        vm.sendVerificationCode("me@example.com", sent)
        await(sent, 1)
        assertEquals(listOf("ok"), sent.seen)
        // The backend records the code it sent, and the test reads it from there instead of from a
        // mailbox.
        val code = HealerTestSupport.backend.sentSmsCode("email", "me@example.com")

        val wrong = Outcomes<Boolean>()
        // Any code other than the real one: 111111 when the real code happens to be 000000,
        // otherwise 000000.
        vm.verifyCode("me@example.com", if (code == "000000") "111111" else "000000", wrong)
        await(wrong, 1)
        assertEquals(listOf("failed: Invalid verification code"), wrong.seen)

        val right = Outcomes<Boolean>()
        vm.verifyCode("me@example.com", code!!, right)
        await(right, 1)
        assertEquals(listOf("ok"), right.seen)
        // A successful bind also updates the stored current user's email.
        assertEquals("me@example.com", UserSession.currentUser()?.email)
    }
}
