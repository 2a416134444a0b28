/*
 * Tests the help centre's and contact form's view models without any screen. @Config swaps in a
 * plain Application, so App's startup does not run, and the view models are built by hand with
 * UploadRepository and ServiceHolder. contactForm fills a ContactUsViewModel's request and media
 * list, and SubmitFeedbackAction runs the submission inside runBlocking. idleUntil then drains the
 * main looper until the LiveData the test reads is set. The contact tests cover a form with a
 * picture, one without a picture and one without a message.
 */
package com.dormeren.app.support

import android.os.Looper
import app.base.SimpleStatus
import app.feedback3.ContactUsViewModel
import app.feedback3.SubmitFeedbackAction
import app.feedback3.SysSettingsViewModel
import app.upload.ServiceHolder
import app.upload.UploadRepository
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.helpCenter.entity.HelpCenter
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelpCenterTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    /**
     * Idles the main looper first so pending posts run before the server stops.
     */
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Unlike the other test classes, this loop does not assert: it stops after 30 s, and the
     * assertions that follow then fail on the still-null value.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun contactForm(content: String, withPicture: Boolean): Pair<ContactUsViewModel, File> {
        // A three-byte temp file serves as the picture; its bytes are later compared with what the
        // server serves.
        val picture = File.createTempFile("screen", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val vm = ContactUsViewModel(UploadRepository(), ServiceHolder())
        vm.request.userName = "Ana"; vm.request.email = "ana@example.org"; vm.request.content = content
        // The list always ends with vm.footer: [picture, footer] with a picture, or just [footer]
        // without one.
        vm.mediaList.value = if (withPicture) listOf(LocalMedia().apply { realPath = picture.path }, vm.footer) else listOf(vm.footer)
        return vm to picture
    }

    @Test fun helpCentreListsTheServedCategories() {
        val vm = SysSettingsViewModel(ServiceHolder())
        vm.fetchSettings()
        idleUntil { vm.settingsData.value != null }
        // Each data entry is cast to HelpCenter; the served categories must arrive in the order
        // Account, Wallet.
        val faq = vm.settingsData.value!!.data!!.map { it as HelpCenter }
        assertEquals(listOf("Account", "Wallet"), faq.map { it.category })
        assertEquals("How do I log in?", faq[0].question[0].question)
    }

    @Test fun contactFormUploadsItsPictureAndSends() {
        val (vm, picture) = contactForm("The app froze", withPicture = true)
        // SubmitFeedbackAction is invoked as a function inside runBlocking, so its suspend part
        // has returned before the looper is drained.
        runBlocking { SubmitFeedbackAction(vm)() }
        idleUntil { vm.submitResult.value != null }
        assertEquals(true, vm.submitResult.value!!.data)
        // After the upload, the request's attachment holds exactly one URL, that of the uploaded
        // picture.
        val url = vm.request.attachment!!.single()
        // Fetches that URL with a plain OkHttp client and checks that the bytes match the file,
        // proving the upload stored the picture.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertTrue(served.contentEquals(picture.readBytes()))
    }

    @Test fun contactFormWithoutPictureIsSent() {
        val (vm, _) = contactForm("The app froze", withPicture = false)
        runBlocking { SubmitFeedbackAction(vm)() }
        idleUntil { vm.submitResult.value != null }
        assertEquals(true, vm.submitResult.value!!.data)
        // With only the footer in the media list, no attachment is set.
        assertNull(vm.request.attachment)
    }

    @Test fun contactFormWithoutMessageShowsTheServerError() {
        val (vm, _) = contactForm("", withPicture = true)
        runBlocking { SubmitFeedbackAction(vm)() }
        // Failure comes through resourceLive rather than submitResult, which stays null.
        idleUntil { vm.resourceLive.value != null }
        assertNull(vm.submitResult.value)
        assertEquals("content is required", (vm.resourceLive.value!!.data as SimpleStatus).errorMessage)
    }
}
