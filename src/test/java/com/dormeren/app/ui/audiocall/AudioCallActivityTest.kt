/*
 * Builds the audio call activity under Robolectric with a signed-in user, checks that it is not
 * finishing, taps the view bound to ending the call, and checks that it is finishing. The teardown
 * resets Koin and the stored session after each test.
 */
package com.dormeren.app.ui.audiocall

import com.dormeren.app.tap
import android.os.Looper
import app.profile.ui.UserSession
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audio call screen opens on its layout, and its end-call click closes it. */
@RunWith(RobolectricTestRunner::class)
class AudioCallActivityTest {
    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After
    fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun endCallClickClosesTheCallScreen() {
        // The session holds a user before setup, so the screen starts signed in.
        UserSession.setCurrentUser(ProfileUser().apply { guid = "u-call"; token = "t-call" })
        val controller = Robolectric.buildActivity(AudioCallActivity::class.java).setup()
        val call = controller.get()
        assertFalse(call.isFinishing)
        call.binding.avatarView.tap()
        assertTrue(call.isFinishing)
        // The controller is taken through pause, stop and destroy, so the activity ends its
        // lifecycle inside the test.
        controller.pause().stop().destroy()
    }
}
