/*
 * Tests the become-healer form against a local backend. openForm logs a phone in on the backend,
 * makes that user the current session and builds BecomeHealerActivity, returning it together with
 * the token. The tests fill the view model's healerRequest directly and watch submitState, which
 * turns true for a complete form and false for an incomplete one. applyStatus asks the backend for
 * the user's apply_status, so each test checks on the server whether the form went out. The last
 * test reads and writes the birth date through the picker dialog that countryText opens.
 */
package com.dormeren.app.ui.healer

import com.dormeren.app.tap
import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import app.ui.dialog.DateRangePickerDialog
import org.robolectric.shadows.ShadowDialog

/** The become-healer screen (MenuClickListener 9) sends a complete form with its photo; an incomplete one is held back. */
@RunWith(RobolectricTestRunner::class)
class BecomeHealerTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 30 seconds, running the main looper and sleeping 20 ms so network threads
     * get time. done is checked once more at the end, so a success that arrives late still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Logs [phone] in on the backend, signs that user in to the app and opens the screen. */
    private fun openForm(phone: String): Pair<BecomeHealerActivity, String> {
        val user = TestBackend.logIn(backend, phone)
        val token = user["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; this.token = token })
        return Robolectric.buildActivity(BecomeHealerActivity::class.java).setup().get() to token
    }

    /**
     * Reads data.apply_status from the reply to healer/status; the tests expect 1.0 after a send
     * and 0.0 when nothing was sent.
     */
    private fun applyStatus(token: String) =
        (TestBackend.post(backend, "healer/status", emptyMap(), token)["data"] as Map<*, *>)["apply_status"]

    @Test
    fun aCompleteFormUploadsItsPhotoAndAwaitsReview() {
        val (activity, token) = openForm("11944440001")
        // Waits for the statuses load to finish before the form is filled.
        idleUntil { activity.viewModel.statuses.value != null }
        // A three-byte temp file is the photo; its bytes are compared after the upload.
        val photo = File.createTempFile("certificate", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.viewModel.appendPhotos(mutableListOf(LocalMedia().apply { path = photo.path }))
        activity.viewModel.healerRequest.apply {
            firstName = "Ana"; lastName = "Lima"; email = "ana@example.org"
            astrologerStart = 1_500_000_000L; residenceCity = "Recife"; intro = "Reiki and tarot"
        }
        // submitState turns true once the filled form counts as complete, and the tap comes only
        // after that.
        idleUntil { activity.viewModel.submitState.value == true }
        activity.binding.submitButton.tap()
        idleUntil { activity.isFinishing }

        assertEquals(1.0, applyStatus(token))
        // Sending also updates the local user, whose asHealer is now 2.
        assertEquals(2, UserSession.getCurrentUser()!!.asHealer)
        // After the upload the form's photo list holds a served URL, and fetching it with OkHttp
        // returns the same three bytes.
        val url = activity.viewModel.healerRequest.photos!!.single()
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3), stored)
    }

    @Test
    fun aFormWithoutItsCityIsNotSent() {
        val (activity, token) = openForm("11944440002")
        activity.viewModel.healerRequest.apply {
            firstName = "Bo"; lastName = "Reis"; email = "bo@example.org"; astrologerStart = 1_500_000_000L; intro = "Runes"
        }
        // Without residenceCity the form is not complete, so submitState settles on false.
        idleUntil { activity.viewModel.submitState.value == false }
        // The phone's country code opens the list of countries over the form.
        activity.binding.errorText.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("NationCodeFragment") != null)
        activity.binding.submitButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives any send started by the tap time to reach the backend before the status
        // is read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals(0.0, applyStatus(token))
    }

    /** The birth date's picker opens at the birth date the form holds (in seconds), and confirming it keeps that date. */
    @Test
    fun birthDatePickerOpensAtTheFormsDateAndKeepsThePickedOne() {
        val (activity, _) = openForm("11944440003")
        // Noon of the date in the system zone, as epoch seconds, which is the unit dateOfBirth
        // holds.
        val born = LocalDate.of(1990, 8, 1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        activity.viewModel.healerRequest.dateOfBirth = born
        activity.binding.countryText.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as DateRangePickerDialog
        val picker = dialog.binding.datePicker
        // DatePicker months count from 0, so August reads as 7.
        assertEquals(listOf(1990, 7, 1), listOf(picker.year, picker.month, picker.dayOfMonth))
        dialog.binding.confirmButton.tap()
        assertEquals(born, activity.viewModel.healerRequest.dateOfBirth)

        // A date the user turns the picker to is the one confirmed.
        activity.binding.countryText.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val again = ShadowDialog.getLatestDialog() as DateRangePickerDialog
        // updateDate(1985, 2, 3) is March 3, so the expected value is noon of 1985-03-03.
        again.binding.datePicker.updateDate(1985, 2, 3)
        again.binding.confirmButton.tap()
        val picked = LocalDate.of(1985, 3, 3).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        assertEquals(picked, activity.viewModel.healerRequest.dateOfBirth)
    }
}
