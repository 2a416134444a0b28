/*
 * Drives the profile editor end to end under Robolectric against a real BackendServer. Each test
 * logs in its own account through TestBackend and puts it in UserSession. It opens the editor from
 * MenuActivity's row, changes one part of the profile, then reads the user back from the server
 * with user/get-userinfo. The companion starts the server before any App is created, and the
 * @After hook resets Koin and the session so the next test's App starts clean. idleUntil is the
 * shared wait: it pumps the main looper while the app's network calls finish on other threads.
 */
package com.dormeren.app.ui.profile

import com.dormeren.app.tap
import android.os.Looper
import android.view.MotionEvent
import app.databinding.ProfileEditBindingBase
import app.profile.ui.UserSession
import app.ui.dialog.BottomMenuDialog
import backend.BackendServer
import com.dormeren.app.media.TestCamera
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** From the menu: the edit-profile row opens the editor, and a saved name and bio reach the server and the session. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    companion object {
        /**
         * Set once in startBackend and shared by every test in the class, which is why each test
         * logs in with a different number, so their users don't share data.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Started with 0 rather than a fixed port; the real address is read back through url()
            // instead of being assumed.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        /**
         * Runs once after the last test of the class, so the same server serves all of them.
         */
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Drains whatever is still queued on the main looper so it doesn't run inside the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done about every 20 ms for up to 30 s. idle() runs everything queued on the main
     * looper, and the sleep lets background threads such as network calls make progress; 30 000 ms
     * / 20 ms gives at most about 1 500 rounds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop so a condition that turned true on the last round still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done())
    }

    @Test fun menuOpensEditorAndSaveReachesServer() {
        // logIn returns a map holding at least the account's token and guid, both read below.
        val login = TestBackend.logIn(server, "11999993333")
        val token = login["token"] as String
        // Set before MenuActivity is built so the activity starts with this user in the session.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem6.tap()
        // Robolectric records the started intent instead of launching it; the editor is then built
        // by hand from that same intent.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, intent.component!!.className)

        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        // The cast fails if the editor adds its fragment under another tag or type.
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditProfileFragment") as EditProfileFragment
        val views: ProfileEditBindingBase = fragment.binding
        // Applies pending data bindings now, so a later rebind doesn't overwrite the texts set
        // next.
        views.executePendingBindings()
        // The text in locationInput is what the checks below expect as firstName and first_name,
        // and the text in nicknameInput is what they expect as intro.
        views.locationInput.setText("Ana")
        views.nicknameInput.setText("Tarot fan")
        views.saveButton.tap()

        // Waits for the session's user to carry the new name, which happens after the save's
        // server call.
        idleUntil { UserSession.currentUser()?.firstName == "Ana" }
        // Reads the user straight from the server with the same token, so the asserts check what
        // was stored, not what the app holds.
        val saved = TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>
        assertEquals("Ana", saved["first_name"])
        assertEquals("Tarot fan", saved["intro"])
    }
    /** The profile's place: in the location picker, turning the country wheel lists that country's states on the next wheel. */
    @Test fun countryWheelListsThatCountrysStates() {
        val login = TestBackend.logIn(server, "11999993334")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem6.tap()
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditProfileFragment") as EditProfileFragment
        // A tap on nicknameCounter opens LocationPickerDialog as a child fragment of the editor
        // fragment, which is found by its tag next.
        fragment.binding.nicknameCounter.tap()
        val picker = fragment.childFragmentManager.findFragmentByTag("LocationPickerDialog") as LocationPickerDialog
        // Waits for the second wheel to be filled for the starting country, so the drag below is
        // what changes it.
        idleUntil { picker.binding.secondPicker.displayedValues.contains("São Paulo") }
        // One row up on the country wheel: Brazil to United States.
        val wheel = picker.binding.firstPicker
        // One row height in pixels is 40 dp times the density. At density 1.0 that is 40 px, so
        // the gesture goes from y = 80 to y = 40.
        val row = 40 * wheel.resources.displayMetrics.density
        // obtain takes downTime, eventTime, action, x, y and metaState; both events use time 0 and
        // x 10, so only the change in y counts.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 2 * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, row, 0))
        idleUntil { picker.binding.secondPicker.displayedValues.contains("New York") }
    }

    /** The profile's gender: the tap on the gender shows the server's genders in a popup; the picked one is what save sends. */
    @Test fun genderTapListsServerGendersAndSaveSendsThePick() {
        val login = TestBackend.logIn(server, "11981000002")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem6.tap()
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditProfileFragment") as EditProfileFragment

        fragment.binding.weightText.tap()
        val popup = fragment.genderPopup.value
        val end = System.currentTimeMillis() + 30_000
        // Waits for the popup's fourth row to be laid out. idleFor advances the looper clock 20 ms
        // per round with no sleep here, so delayed work comes due.
        while (popup.recyclerView.findViewHolderForAdapterPosition(3) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // The popup's rows: header, Male, Female, Other.
        assertEquals("rows, shown=${popup.isShowing}", 4, popup.recyclerView.adapter!!.itemCount)
        popup.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.tap()
        // The pick is held in the view model before any save, and that value is what the save
        // sends.
        assertEquals("Other", fragment.editViewModel.gender.value?.name)
        fragment.binding.saveButton.tap()

        // Done when the save's continuation finishes the editor, so none of it runs in the next test.
        idleUntil { editor.isFinishing }
        val saved = TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>
        // Converted with toInt so the check holds whatever numeric type the parsed response uses.
        assertEquals(3, (saved["gender"] as Number).toInt())
        editor.finish()
    }

    /** The profile's avatar: a tap on the avatar offers the camera; the photo it takes is uploaded on save and is the profile's avatar. */
    @Test fun avatarTakenWithTheCameraIsSavedAsTheAvatar() {
        val login = TestBackend.logIn(server, "11993000002")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        // Installed before the menu and editor are built, so it is in place when the camera choice
        // is used.
        TestCamera.install()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem6.tap()
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditProfileFragment") as EditProfileFragment

        fragment.binding.avatarView.tap()
        // Runs the queued work that shows BottomMenuDialog, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle()
        val choices = (ShadowDialog.getLatestDialog() as BottomMenuDialog).binding.menuList
        // The three bytes are the whole photo; idleUntil is handed over so TestCamera can wait the
        // same way the test does.
        TestCamera.takePhoto(editor, choices, byteArrayOf(9, 8, 7), ::idleUntil)
        // Waits until the view model's avatar has an id other than -1, that is, until the taken
        // photo has been picked up.
        idleUntil { fragment.editViewModel.avatar.value?.id != -1L }

        fragment.binding.saveButton.tap()
        // Not only until the server holds the avatar: the save then hands its user to the session, which would replace the next test's.
        idleUntil { editor.isFinishing }
        val avatar = (TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>)["avatar"] as String
        // Downloads the stored avatar from its URL and compares bytes, so the test passes only if
        // the upload kept the photo exactly.
        assertEquals(listOf<Byte>(9, 8, 7), URL(avatar).readBytes().toList())
        editor.finish()
    }
}
