/*
 * Checks the two ways the app signs out: the menu's log-out row and account deletion from
 * settings. Each test gets its own BackendServer, started in startBackend and stopped in stopApp,
 * and signs a user in through TestBackend before building the screen. Both tests read the intent
 * the screen started, assert that it targets LoginActivity and check that UserSession no longer
 * holds a user. The deletion test also checks on the server that the old token is rejected.
 */
package com.dormeren.app.settings

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.databinding.SimpleConfirmBinding
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import app.callbacks2.CallbackAdapter
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the menu (its rows show their titles and icons): the log-out row ends the session and opens login as a new task. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    /**
     * A fresh instance for each test, so no server-side user state carries between the two tests.
     */
    private lateinit var server: BackendServer

    @Before fun startBackend() {
        server = BackendServer.start(0)
        System.setProperty("app.baseUrl", server.url())
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        server.stop()
        // Runs whatever the teardown posted before the next test builds its screens.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun menuLogOutClearsSessionAndOpensLogin() {
        val login = TestBackend.logIn(server, "11999994444")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Each row the menu shows reads its title beside its icon (ProfileItem's item_title and item_icon).
        val rows = with(menu.binding) { listOf(profileItem1, profileItem2, profileItem3, profileItem4, profileItem5, profileItem6, profileItem7,
            profileItem8, profileItem9, profileItem10, profileItem11, profileItem12, profileItem13, profileItem14, profileItem15) }.filter { it.isShown }
        // At least ten rows must remain visible, and each must show a non-blank title and an icon
        // drawable.
        assertTrue(rows.size >= 10)
        for (row in rows) {
            assertTrue(row.requireViewById<TextView>(R.id.title).text.isNotBlank())
            assertNotNull(row.requireViewById<ImageView>(R.id.icon).drawable)
        }
        // profileItem9 is the log-out row; its title is compared with the string resource, so the
        // check holds in any locale the resources provide.
        assertEquals(menu.getString(R.string.log_out), menu.binding.profileItem9.requireViewById<TextView>(R.id.title).text.toString())
        menu.binding.profileItem9.tap()

        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent discards the back stack, so pressing back
        // from login cannot return to the menu.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(menu.isFinishing)
        assertNull(UserSession.currentUser())
        // Both the user object and the guid accessor are cleared, the guid to empty.
        assertEquals("", UserSession.userGuid)
    }

    /** Deleting the account (the settings' confirmation, answered "delete"): the backend drops it and the app signs out. */
    @Test fun deletingTheAccountSignsOutAndItsTokenStopsWorking() {
        val login = TestBackend.logIn(server, "11968000001")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        TestBackend.install(server) { token }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentByTag("")!!.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        // The delete-account row opens the confirmation; its cancel slot carries "delete" and answers false.
        fragment.binding.deleteAccountRow.tap()
        // 50 ms of looper time lets the confirmation dialog show before its buttons are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // Buttons are found by their text rather than their position, since the delete label is
        // not in the usual confirm slot.
        val buttons = ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding as SimpleConfirmBinding).dialogButtons
        (0 until buttons.childCount).map { buttons.getChildAt(it) as TextView }
            .first { it.text.toString() == settings.getString(R.string.delete) }.tap()
        var started: Intent? = null
        val until = System.currentTimeMillis() + 30_000
        // Deletion runs a network call, so each pass sleeps 50 ms for it, idles the looper to run
        // its callback and checks for a started activity, for up to 30 s.
        while (started == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(settings).nextStartedActivity
        }

        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
        assertNull(UserSession.currentUser())
        // The response map holds numbers as Double, so the code is compared as 440.0; the token
        // sent is the one the app held before deletion.
        assertEquals(440.0, TestBackend.post(server, "user/get-userinfo", mapOf(), token)["code"])
    }
}
