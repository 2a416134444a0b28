/*
 * Checks partner profiles against the test backend that setUp starts and tearDown stops, first
 * through the service holder's jobs and then through screens run under Robolectric. The job tests
 * send create, edit and delete requests and check the returned sign and status codes. The screen
 * tests build MainActivity, follow a banner click to the horoscope screen, drive taps and wait on
 * the main looper with idleUntil between steps. Those tests run under App, so each one logs a user
 * in through UserSession first and, in a finally block, destroys its activities, stops Koin and
 * clears the session so that later tests start fresh.
 */
package com.dormeren.app.astro

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.allViews
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.LocalTimePickerDialog
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.predictions.CreateProfileActivity
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import com.drake.brv.utils.models
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import app.astrology.AlleriaServiceHolder
import app.astrology.CreateUserRequestJob
import app.astrology.IdRequestJob
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.predictions.entity.CreateUserRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/** Add a partner for readings, edit the birth date, delete it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartnerTest {
    /**
     * Set anew in each setUp, so every test gets its own server and no partners are left from an
     * earlier test.
     */
    private lateinit var server: backend.BackendServer
    /**
     * The same holder serves every job in a test, so the create, edit and delete calls below all
     * go to one server.
     */
    private val holder = AlleriaServiceHolder()

    @Before fun setUp() { server = TestBackend.start() }
    /**
     * The main looper is drained before the server stops, so queued callbacks still find it
     * running.
     */
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Midnight UTC of an ISO date in epoch millis; for example, "1992-04-25" is 8150 days after
     * 1970-01-01, which gives 704160000000.
     */
    private fun millis(date: String) = LocalDate.parse(date).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test fun partnerSignFollowsBirthDateAndPartnerCanBeDeleted() = runBlocking {
        val req = CreateUserRequest().apply { name = "Bia"; gender = 1; dateOfBirth = millis("1992-04-25") }
        // The first save has no partnerId, so the server creates the partner and returns it with
        // its sign worked out from the birth date.
        val created = holder.execute(CreateUserRequestJob(holder, req)).data!!
        assertEquals("Taurus", created.signName)
        // The copy keeps the partnerId, so the same job sent again edits the partner instead of
        // adding a second one.
        val edit = created.copyValue().apply { dateOfBirth = millis("1992-11-30") }
        val edited = holder.execute(CreateUserRequestJob(holder, edit)).data!!
        assertEquals(created.partnerId, edited.partnerId)
        assertEquals("Sagittarius", edited.signName)
        // The first delete of the id succeeds; the second gets 404 because the partner is already
        // gone.
        assertEquals(200, holder.execute(IdRequestJob(holder, created.partnerId!!)).code)
        assertEquals(404, holder.execute(IdRequestJob(holder, created.partnerId!!)).code)
    }

    /**
     * Polls until done() is true or 30 s of wall time pass. Each round advances the main looper's
     * clock by 16 ms and sleeps 5 ms of real time, so server replies on other threads can arrive.
     * The final assert names the step that timed out.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out: $what", done())
    }

    /**
     * From the horoscope (home banner link page 6): the partner list's add-profile row opens the partner form; a name,
     * a gender and a birth place filled in enable Save, and the saved partner is in the horoscope's partner list.
     */
    @Config(application = App::class)
    @Test fun addProfileRowOpensFormAndSavedPartnerIsListed() {
        // Collected in start order, so that the finally block can close them newest first.
        val controllers = mutableListOf<ActivityController<*>>()
        try {
            // Gives the server-side user a birthday before the profile is fetched, so the user
            // saved into UserSession carries it.
            Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
            val repository = ProfileRepository()
            // The user must be in UserSession before MainActivity is built, or the screens start
            // without a logged-in user.
            UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
            // Link type 2 with page 6 makes MainActivity start the horoscope screen; Robolectric
            // only records that start, so the next line builds the activity from the recorded
            // intent.
            main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 6))
            val horoscopeController = Robolectric.buildActivity(HoroscopeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            controllers += horoscopeController
            val horoscope = horoscopeController.get()
            val fragment = horoscope.supportFragmentManager.findFragmentByTag("HoroscopeFragment") as HoroscopeFragment
            val list = fragment.binding.recyclerView
            // Looked up again on every call and only counted while shown, because the list can
            // rebind its rows between frames.
            val addRow = { list.findViewById<View>(R.id.item_horoscope_user_add)?.takeIf { it.isShown } }
            idleUntil("add-profile row") { addRow() != null }
            addRow()!!.tap()

            val intent = shadowOf(horoscope).nextStartedActivity
            assertEquals(CreateProfileActivity::class.java.name, intent.component!!.className)
            // The horoscope goes to the background as it would behind the form, so the restart
            // further down brings it back through its normal lifecycle.
            horoscopeController.pause().stop()
            val formController = Robolectric.buildActivity(CreateProfileActivity::class.java, intent).setup()
            controllers += formController
            val form = formController.get()
            val editor = form.supportFragmentManager.findFragmentByTag("EditPartnerFragment") as EditPartnerFragment
            val views = editor.binding
            // Save stays off while the form is empty.
            assertFalse(views.submitButton.isEnabled)
            // the gender list shows the server's genders; the first one is picked
            val genders = views.genderRecyclerView
            // the list holds its footer row from the start: position 0 is a gender once the server's genders are in
            idleUntil("genders") { genders.findViewHolderForAdapterPosition(0)?.itemView?.id == R.id.layout_gender }
            // The gender row has exactly one TextView; single fails the test if the row ever has
            // more.
            assertEquals("Male", (genders.findViewHolderForAdapterPosition(0)!!.itemView.allViews.single { it is TextView } as TextView).text.toString())
            genders.findViewHolderForAdapterPosition(0)!!.itemView.tap()
            // the gender field opens the list again and closes it
            views.containerLayout.tap()
            assertEquals(View.VISIBLE, genders.visibility)
            views.containerLayout.tap()
            assertEquals(View.GONE, genders.visibility)
            // the birth place: the location picker's first city (Brazil, São Paulo, São Paulo)
            views.firstLabel.tap()
            val picker = form.supportFragmentManager.findFragmentByTag("LocationPickerDialog") as LocationPickerDialog
            // The third column is filled only after the cities arrive, so confirming any earlier
            // would pick no city.
            idleUntil("cities") { picker.binding.thirdPicker.displayedValues?.contains("Campinas") == true }
            picker.binding.confirmButton.tap()
            // Runs the confirm's posted work before the label is checked.
            shadowOf(Looper.getMainLooper()).idle()
            idleUntil("birth place") { views.firstLabel.text.toString() == "São Paulo, São Paulo, Brazil" }
            // the time of birth: the picker's clock and its confirm button show, and the picked time is the field's
            views.fourthLabel.tap()
            shadowOf(Looper.getMainLooper()).idle()
            val times = ShadowDialog.getLatestDialog() as LocalTimePickerDialog
            // A height of zero would mean the dialog's clock was never laid out.
            assertTrue("the clock has no height", times.binding.timePicker.height > 0)
            times.binding.timePicker.hour = 14
            times.binding.timePicker.minute = 30
            times.binding.button.tap()
            idleUntil("birth time") { views.fourthLabel.text.toString() == "14:30" }
            // typed once the form's binding has run: a name typed before it is cleared by its first frame
            views.inputField.setText("Bia")
            // Save turns on only when name, gender and birth place are all set.
            idleUntil("Save enabled") { views.submitButton.isEnabled }
            views.submitButton.tap()
            // A successful save finishes the form activity.
            idleUntil("form closed") { form.isFinishing }

            // Brings the horoscope back to the foreground, which should show the newly saved
            // partner.
            horoscopeController.restart().start().resume()
            val shown = { list.allViews.any { it is TextView && it.isShown && it.text.toString() == "Bia" } }
            idleUntil("partner row") { shown() }
            // models holds the list's data items; exactly one Partner must be among them.
            val saved = list.models.orEmpty().filterIsInstance<Partner>().single()
            assertEquals("Bia", saved.name)
            // The saved partner also becomes the chosen partner in the fragment's view model.
            assertEquals(saved.partnerId, fragment.partnerViewModel.partnerLiveData.value?.partnerId)
            // Reads the server's copy, so the test checks what was stored and not only what is
            // shown. Gson turns the JSON into maps and lists.
            val kept = Wallet.post("partner/list", emptyMap())["data"] as List<*>
            assertEquals(listOf("Bia"), kept.map { (it as Map<*, *>)["name"] })
            assertEquals("São Paulo, São Paulo, Brazil", (kept.single() as Map<*, *>)["birth_location"])
        } finally {
            // Closes the newest activity first and skips any that is already destroyed, since
            // destroy cannot run twice on one controller.
            controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
            // Lets the teardown's posted callbacks run before Koin is stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            stopKoin()
            // Without these two steps, the logged-in user and its stored data would carry over to
            // the next test.
            UserSession.setCurrentUser(null)
            UserSession.getStorage().clearAll()
        }
    }

    /**
     * From the horoscope's partner list: a tap on a kept partner's row chooses it; its delete icon asks first, and
     * the confirmed deletion takes the partner off the list, the choice and the server.
     */
    @Config(application = App::class)
    @Test fun partnerRowIsChosenAndItsDeleteIconDeletesIt() {
        val controllers = mutableListOf<ActivityController<*>>()
        try {
            Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
            val repository = ProfileRepository()
            UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
            // The birthday is sent as epoch seconds in a string: 704160000000 / 1000 gives
            // "704160000".
            Wallet.post("partner/bind-partner", mapOf("name" to "Bia", "gender" to 1, "birthday" to (millis("1992-04-25") / 1000).toString()))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
            main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 6))
            val horoscopeController = Robolectric.buildActivity(HoroscopeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            controllers += horoscopeController
            val fragment = horoscopeController.get().supportFragmentManager.findFragmentByTag("HoroscopeFragment") as HoroscopeFragment
            val list = fragment.binding.recyclerView
            val row = { list.findViewById<View>(R.id.item_partner)?.takeIf { it.isShown } }
            idleUntil("partner row") { row() != null }
            row()!!.tap()
            // A tap on the row makes that partner the chosen one.
            assertEquals("Bia", fragment.partnerViewModel.partnerLiveData.value?.name)

            row()!!.findViewById<View>(R.id.itemPartnerDelete)!!.tap()
            // The delete icon only opens a confirm dialog; nothing is deleted until its button is
            // tapped.
            val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
            // Lets the dialog finish showing before its buttons are searched.
            shadowOf(Looper.getMainLooper()).idle()
            val delete = fragment.getString(R.string.delete)
            // The button is found by its localized text, so the test follows the string resource
            // if the text changes.
            dialog.window!!.decorView.allViews.single { it is Button && it.text.toString() == delete }.tap()
            idleUntil("partner deleted") { row() == null }
            assertTrue(list.models.orEmpty().filterIsInstance<Partner>().isEmpty())
            // Deleting the chosen partner also clears the choice.
            assertEquals(null, fragment.partnerViewModel.partnerLiveData.value)
            assertEquals(emptyList<Any>(), Wallet.post("partner/list", emptyMap())["data"])
        } finally {
            controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            stopKoin()
            UserSession.setCurrentUser(null)
            UserSession.getStorage().clearAll()
        }
    }

    @Test fun partnerNeedsBirthDate() = runBlocking {
        // The request has a name but no dateOfBirth, and the server refuses it with 400.
        val res = holder.execute(CreateUserRequestJob(holder, CreateUserRequest().apply { name = "Bia" }))
        assertEquals(400, res.code)
    }
}
