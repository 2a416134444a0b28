/*
 * Drives the issue-report flow under Robolectric against a class-wide BackendServer. It moves from
 * screen to screen by taking each started intent and building the next activity from it,
 * destroying each screen before the next. Compose screens are read through composeNodes and its
 * texts. Text fields are filled by invoking their SetText semantics action, and buttons are
 * pressed through clickable, with framesUntil advancing frames until the wanted node exists. The
 * second test creates the issue directly on the server, then checks through
 * report/problem-replay-list that a reply sent from the details screen arrived.
 */
package com.dormeren.app.support

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.reportIssues.IssuesDetailsActivity
import com.dormeren.app.feat.reportIssues.IssuesListActivity
import com.dormeren.app.feat.reportIssues.ReportIssuesActivity
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The menu's report row opens ReportIssuesActivity, whose form (RankState's ReportScreen) sends a report with a
 * title, a category and a message and goes back; on the report screen again, the history icon opens IssuesListActivity,
 * which lists the report, and the report's row opens its details (IssuesDetailsActivity) with the message.
 */
@RunWith(RobolectricTestRunner::class)
class ReportIssueScreenTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Presses the first node that matches and has a click action by invoking its OnClick; first
     * throws if there is no such node, so callers wait for the node before calling.
     */
    private fun clickable(view: View, matches: (SemanticsNode) -> Boolean) =
        composeNodes(view).first { matches(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Runs Compose frames (16 ms of the main looper's clock at a time) until [done] holds, for up to 30 s. */
    private fun framesUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        // Fails through assertEquals once 30 s pass without [done] holding.
        assertEquals(true, done())
    }

    @Test fun reportAnIssueFromTheMenuThenSeeItInTheList() {
        val login = TestBackend.logIn(server, "11968000001")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        // layoutTop is the menu row that starts ReportIssuesActivity.
        menu.get().binding.layoutTop.tap()
        val reportIntent = shadowOf(menu.get()).nextStartedActivity
        assertEquals(ReportIssuesActivity::class.java.name, reportIntent.component!!.className)
        menu.pause().stop().destroy()

        val report = Robolectric.buildActivity(ReportIssuesActivity::class.java, reportIntent).setup()
        val root = report.get().window.decorView
        // Text fields are the nodes with a SetText action; the form is ready once both exist, the
        // first taking the title and the second the message.
        val fields = { composeNodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null } }
        framesUntil { fields().size == 2 }
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Crash on start"))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("It closes as it opens"))
        val categories = report.get().resources.getStringArray(R.array.issues_categories)
        // The category chosen is the second entry of the issues_categories array.
        clickable(root) { categories[1] in it.texts() }
        val send = report.get().getString(R.string.send_report)
        // Waits until the send button appears with a click action before pressing it.
        framesUntil { composeNodes(root).any { send in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        clickable(root) { send in it.texts() }
        // A sent report closes the screen, so finishing is the success signal.
        framesUntil { report.get().isFinishing }
        report.pause().stop().destroy()

        // Built from the same intent, this is a fresh report screen; its icon whose content
        // description contains "search" leads to the issue list.
        val again = Robolectric.buildActivity(ReportIssuesActivity::class.java, reportIntent).setup()
        val againRoot = again.get().window.decorView
        framesUntil { composeNodes(againRoot).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("search") } }
        clickable(againRoot) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("search") }
        val listIntent = shadowOf(again.get()).nextStartedActivity
        assertEquals(IssuesListActivity::class.java.name, listIntent.component!!.className)
        again.pause().stop().destroy()

        val list = Robolectric.buildActivity(IssuesListActivity::class.java, listIntent).setup()
        // The list is polled until the title just sent appears; the row with that title is then
        // clicked to open its details.
        framesUntil { composeNodes(list.get().window.decorView).any { "Crash on start" in it.texts() } }
        assertEquals(true, composeNodes(list.get().window.decorView).any { "Payment" in it.texts() })
        clickable(list.get().window.decorView) { "Crash on start" in it.texts() }
        val detailsIntent = shadowOf(list.get()).nextStartedActivity
        assertEquals(IssuesDetailsActivity::class.java.name, detailsIntent.component!!.className)
        list.pause().stop().destroy()

        val details = Robolectric.buildActivity(IssuesDetailsActivity::class.java, detailsIntent).setup()
        // The details screen must show the message typed in the form.
        framesUntil { composeNodes(details.get().window.decorView).any { "It closes as it opens" in it.texts() } }
        details.pause().stop().destroy()
    }

    /** An open issue's details hold the reply box (IssueChatScreen's MessageComposer): a reply typed there reaches the issue's thread. */
    @Test fun replyToAnIssueFromItsDetails() {
        val login = TestBackend.logIn(server, "11968000002")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        // The issue is created directly on the server with a title, a type and a message, and its
        // id comes back under data.id.
        val issue = TestBackend.post(server, "report/problem", mapOf("title" to "Payment failed", "type" to "2", "content" to "The card was refused"), token)
        val id = (issue["data"] as Map<*, *>)["id"] as String

        // The details screen takes the issue id as the kIssuesId extra.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), IssuesDetailsActivity::class.java).putExtra("kIssuesId", id)
        val details = Robolectric.buildActivity(IssuesDetailsActivity::class.java, intent).setup()
        val root = details.get().window.decorView
        val field = { composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Waits for both the issue's message and the reply field before typing.
        framesUntil { "The card was refused" in composeNodes(root).flatMap { it.texts() } && field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("It happened again"))
        val send = details.get().getString(R.string.send)
        framesUntil { composeNodes(root).any { send in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        clickable(root) { send in it.texts() }
        // Polls the server until a reply exists, then requires exactly the one sent.
        framesUntil { replies(id, token).isNotEmpty() }
        assertEquals(listOf("It happened again"), replies(id, token))
        details.pause().stop().destroy()
    }

    /**
     * Reads the issue's log entries from report/problem-replay-list and keeps each entry's
     * content.
     */
    private fun replies(id: String, token: String): List<Any?> =
        ((TestBackend.post(server, "report/problem-replay-list", mapOf("id" to id), token)["data"] as Map<*, *>)["log"] as List<*>).map { (it as Map<*, *>)["content"] }
}
