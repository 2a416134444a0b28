/*
 * Drives the search flow through SearchActivity's fragments against a shared test backend.
 * searchFor builds a fresh activity, types a keyword into SearchFragment's bar, fires the
 * keyboard's search action and waits until SearchResultFragment is resumed. results looks that
 * fragment up by tag and yields null while it is absent. The tests read the history list of a
 * second SearchActivity, the suggestions for a typed keyword and the mixed user and post models of
 * the results list. The last test also follows a user row to the public profile it starts.
 */
package com.dormeren.app.ui.search

import com.dormeren.app.tap
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.SimpleUser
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
import org.robolectric.Shadows.shadowOf
import com.drake.brv.utils.models
import java.time.Duration
import androidx.core.view.allViews
import com.dormeren.app.ui.healer.PublicProfileActivity

/**
 * A keyword searched from the search screen opens the results screen and is kept in the history, which the
 * next search screen lists; tapping it searches it again. A typed keyword lists its suggestions, and the results screen
 * lists what matches the keyword it opens with.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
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
     * Polls [done] for up to 30 s, advancing the paused main looper 20 ms per round so delayed
     * posts run, and sleeping so network threads can answer. It fails with "timed out" if [done]
     * never held.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun results(activity: SearchActivity) =
        activity.supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment?

    /** A new search screen where [keyword] is typed and searched (the keyboard's search action), once its results show. */
    private fun searchFor(keyword: String): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment
        search.binding.simpleSearchBar.input.setText(keyword)
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener,
        // as the keyboard's search key would.
        search.binding.simpleSearchBar.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { results(activity)?.isResumed == true }
        return activity
    }

    @Test
    fun searchedKeywordOpensResultsAndIsListedInTheNextSearchHistory() {
        val me = TestBackend.logIn(backend, "5550141")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val first = searchFor("full moon")
        // The results screen's own search bar carries the searched keyword.
        assertEquals("full moon", results(first)!!.binding.simpleSearchBar.input.text.toString())

        // A second, separate SearchActivity, whose history list must show the keyword searched in
        // the first.
        val next = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = (next.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment).binding.recyclerView
        idleUntil { history.findViewHolderForAdapterPosition(0) != null }
        val row = history.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("full moon", row.findViewById<TextView>(R.id.tv_keyword)!!.text.toString())
        row.tap()
        idleUntil { results(next)?.isResumed == true }
        // The tapped history row opens the results with the keyword in the k_keywords argument.
        assertEquals("full moon", results(next)!!.arguments?.getString("k_keywords"))
    }

    /** A typed keyword lists its suggestions (search/suggest); the submitted one opens the results screen, which lists the users and posts matching it (search/all). */
    @Test
    fun typedKeywordIsSuggestedAndItsResultsListMatchingUsersAndPosts() {
        val author = TestBackend.logIn(backend, "11964000001")
        // The username contains "Saturn", so the user matches the lowercase keyword "saturn".
        TestBackend.post(backend, "user/save-userinfo", mapOf("username" to "Saturn Sage"), author["token"] as String)
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Saturn return tonight"), author["token"] as String)
        // "Venus in Libra" does not contain the keyword, so the results must leave it out.
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Venus in Libra"), author["token"] as String)
        val me = TestBackend.logIn(backend, "11964000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment
        search.binding.simpleSearchBar.input.setText("saturn")
        // The suggestion list's models are plain strings, and with only this user matching they
        // must be exactly the username.
        idleUntil { search.binding.recyclerView.models == listOf("Saturn Sage") }
        search.binding.simpleSearchBar.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { results(activity)?.isResumed == true }
        val shown = results(activity)!!
        idleUntil { !shown.binding.recyclerView.models.isNullOrEmpty() }
        val models = shown.binding.recyclerView.models!!
        // The results mix SimpleUser and Post models, and filtering by type checks each kind
        // separately.
        assertEquals(listOf(author["guid"]), models.filterIsInstance<SimpleUser>().map { it.guid })
        assertEquals(listOf("Saturn return tonight"), models.filterIsInstance<Post>().map { it.content })
    }

    /** The results' user rows show their users (name and intro); a tap on one opens that user's public profile. */
    @Test
    fun resultUserRowShowsItsUserAndOpensTheirProfile() {
        // Two matching users, each with a name and an intro. The guids keep login order, so
        // guids[1] belongs to "Jupiter Vale".
        val guids = listOf("11964000011" to "Jupiter Ray", "11964000012" to "Jupiter Vale").map { (phone, name) ->
            val user = TestBackend.logIn(backend, phone)
            TestBackend.post(backend, "user/save-userinfo", mapOf("username" to name, "intro" to "$name reads charts"), user["token"] as String)
            user["guid"] as String
        }
        val me = TestBackend.logIn(backend, "11964000013")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val activity = searchFor("jupiter")
        val list = results(activity)!!.binding.recyclerView
        // Waits until exactly two users are listed before looking for the row.
        idleUntil { list.models.orEmpty().filterIsInstance<SimpleUser>().size == 2 }
        val position = list.models!!.indexOfFirst { it is SimpleUser && it.guid == guids[1] }
        // Scrolling binds the row at that position, so its view holder and texts exist before they
        // are read.
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!
        // Every TextView in the row is collected, so the check holds whichever child shows the
        // name or the intro.
        val texts = row.itemView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), "Jupiter Vale" in texts && "Jupiter Vale reads charts" in texts)

        row.itemView.tap()
        // The started profile activity is read from the shadow rather than launched, and its
        // k_guid extra must name the tapped user.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PublicProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(guids[1], opened.getStringExtra("k_guid"))
    }
}
