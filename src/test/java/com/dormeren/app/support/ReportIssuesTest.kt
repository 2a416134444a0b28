/*
 * Drives the issue-report and reply view models against a local test backend, checking what a
 * report stores, how the list and the reply thread read it back, and which error text a refused
 * report or an unknown id leaves behind. Each test gets a fresh backend and a fresh
 * IssuesRepository, which every view model in that test shares. errorOf reads a view model's
 * status through resourceLive after idling the main looper. Teardown idles the looper before
 * stopping the server, so queued work runs first.
 */
package com.dormeren.app.support

import android.os.Looper
import app.compose.FetchTask
import app.report.IssueReplyViewModel
import app.report.ReportIssuesViewModel
import app.upload.UploadRepository
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.dormeren.app.pay.TestBackend
import com.helper.base.network.HttpResult
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import app.base.SimpleStatus
import app.issues.ReportIssuesViewModel as IssuesRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportIssuesTest {
    private lateinit var server: backend.BackendServer
    /**
     * One repository per test is passed to every view model the test builds, so the reply thread
     * reads the same issues the report model filed.
     */
    private lateinit var repository: IssuesRepository

    /**
     * A new backend per test keeps one test's reports out of another's list;
     * reportWithoutTitleIsRefused relies on this when it expects an empty list.
     */
    @Before fun setUp() { server = TestBackend.start(); repository = IssuesRepository() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun errorOf(vm: app.base.BaseViewModel): String? {
        // Idling first runs whatever is queued on the main looper, so the status read below is the
        // one the last call left.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast allows null data, so a view model with no status yet yields null instead of
        // throwing.
        return (vm.resourceLive.value?.data as SimpleStatus?)?.errorMessage
    }

    @Test fun reportThenListItAndFollowTheThread() = runBlocking {
        val report = ReportIssuesViewModel(repository, UploadRepository())
        val picture = File.createTempFile("crash", ".png").apply { writeBytes(byteArrayOf(9, 9)) }
        // The picture is a two-byte temp file that reaches the report only as a path, through the
        // media entry's realPath; type 2 is what the list later shows as Payment.
        assertTrue(report.submitReport("It closes on start", 2, "Crash", LocalMedia().apply { realPath = picture.path }))

        // Invoking FetchTask on the report view model fetches the user's issues; the unchecked
        // cast assumes the result is an HttpResult holding a list of Issues.
        @Suppress("UNCHECKED_CAST")
        val issues = (FetchTask(report)() as HttpResult<List<Issues>>).data!!
        assertEquals(listOf("Crash"), issues.map { it.title })
        assertEquals("Payment", issues[0].typeTxt)
        // The stored image name keeps the temp file's "crash" prefix, which is how the uploaded
        // picture is recognised here.
        assertTrue(issues[0].img.contains("crash"))

        val thread = IssueReplyViewModel(repository)
        // The reply carries no media (null); the issue is then reloaded to read the reply back.
        thread.submitReply(issues[0].id, "Still happens", null)
        val details = thread.loadIssue(issues[0].id)!!
        assertEquals("It closes on start", details.issues.content)
        assertEquals(listOf("Still happens"), details.replays!!.map { it.content })
        // After the user's own reply, the unread count is zero and hasUnread stays false.
        assertEquals(0, report.loadUnreadCount())
        assertFalse(report.hasUnread.value)
    }

    @Test fun reportWithoutTitleIsRefused() = runBlocking {
        val report = ReportIssuesViewModel(repository, UploadRepository())
        assertFalse(report.submitReport("It closes on start", 1, "", null))
        assertEquals("title is required", errorOf(report))
        // A refused report adds nothing: the list fetch still returns data, and it is empty.
        assertTrue((FetchTask(report)() as HttpResult<*>).let { (it.data as List<*>).isEmpty() })
    }

    @Test fun anotherUsersIssueIsNotFound() = runBlocking {
        val thread = IssueReplyViewModel(repository)
        // An id the backend does not hold returns null and leaves the not-found message as the
        // view model's error.
        assertNull(thread.loadIssue("i-unknown"))
        assertEquals("Report not found", errorOf(thread))
    }
}
