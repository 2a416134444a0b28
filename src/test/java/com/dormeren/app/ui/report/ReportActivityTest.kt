/*
 * Walks the report flow for a post from the reason screen to submission. One user publishes a
 * post, a second user signs in, and ReportActivity opens on that post's feed_id. The test reads
 * the reason rows of ReportReasonFragment, taps the third, and waits for ReportDescriptionFragment
 * to resume with that reason. It types a description and taps commit. It then checks that the
 * submitted layout replaced the input and that the backend recorded exactly one report carrying
 * the post id and the chosen reason.
 */
package com.dormeren.app.ui.report

import com.dormeren.app.tap
import android.os.Looper
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.TextItemBinding
import app.feed.kind.PostKind
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A post's report, as PostDetailListener opens it: pick a reason, describe it, submit. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    companion object {
        lateinit var backend: BackendServer

        /** Before Robolectric creates App, whose onCreate reads app.baseUrl. */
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
     * Unlike idleFor, idle() runs only the main-looper tasks already due and leaves the looper
     * clock where it is. The 20 ms sleep gives network threads time, for up to 30 s, and the final
     * assert fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun reportOfAPostIsSubmittedFromTheReasonAndDescriptionScreens() {
        val author = TestBackend.logIn(backend, "5550121")
        val post = TestBackend.post(backend, "feed/publish", mapOf("content" to "Buy followers here"), author["token"] as String)
        // The publish response nests the new post's id under data.feed_id, and the report targets
        // that id.
        val postId = (post["data"] as Map<*, *>)["feed_id"] as String
        // The reporter is a different user from the author.
        val me = TestBackend.logIn(backend, "5550122")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val intent = ReportActivity.createIntent(RuntimeEnvironment.getApplication(), postId, PostKind.POST)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val reasons = activity.supportFragmentManager.findFragmentByTag("ReportReasonFragment") as ReportReasonFragment
        val list = reasons.binding.fragmentRecyclerView
        // Waiting for position 2 ensures the row that will be tapped has been laid out.
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        // Each row shows its reason (item_report_reason); the user taps the third.
        val reasonTexts = activity.resources.getStringArray(R.array.report_text).toList()
        // Only laid-out children are read, so the expected list is the string array's prefix of
        // the same length: three rows shown are compared with the array's first three entries.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(reasonTexts.take(rows.size), rows.map { DataBindingUtil.getBinding<TextItemBinding>(it)!!.textView.text.toString() })
        val reason = reasonTexts[2]
        // The tap goes to the row's item_layout child rather than to the row view itself.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.item_layout)!!.tap()

        idleUntil { activity.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment")?.isResumed == true }
        val description = activity.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment") as ReportDescriptionFragment
        assertEquals(reason, description.reportReason)
        description.binding.etReportDescription.setText("Spam links")
        assertTrue(description.binding.btnCommit.isEnabled)
        description.binding.btnCommit.tap()
        idleUntil { description.binding.submittedLayout.isVisible }
        assertTrue(!description.binding.reasonInputLayout.isVisible)
        // The server's report/operate got the post's report with that reason.
        assertEquals(listOf(mapOf("report_obj_id" to postId, "option" to reason)), backend.reports().map { mapOf("report_obj_id" to it["report_obj_id"], "option" to it["option"]) })
    }
}
