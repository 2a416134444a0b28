/*
 * Sets up follows as the sending user, then drives CollectiveMessageViewModel's contact paging,
 * keyword search and collective send against LiveTestSupport's fresh backend. Contacts log in
 * first to get their guids, and the sender logs in last, so follow and every view-model call act
 * as the sender. follow calls UserApiRepository's API directly with a JSON body rather than going
 * through a view model.
 */
package app.message

import android.os.Looper
import app.follow.FollowViewModel
import app.live.LiveTestSupport
import app.message.collective.CollectiveMessageViewModel
import app.network.api.UserApiRepository
import app.network.toJsonRequestBody
import app.upload.UploadRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sending one message to many contacts (collective message) through CollectiveMessageViewModel against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectiveMessageTest {
    @Before
    fun setUp() = LiveTestSupport.install()

    private fun follow(guid: String) = runBlocking {
        // Follows guid as the logged-in user, with action 1.
        UserApiRepository().api.operateFollow(mapOf("follow_user_id" to guid, "action" to 1).toJsonRequestBody())
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun contactsAreListedAndAKeywordSearchLeavesTheListAsItWas() {
        val friend = LiveTestSupport.logIn("11912000002")
        val other = LiveTestSupport.logIn("11912000003")
        LiveTestSupport.logIn("11912000001")
        follow(friend)
        follow(other)
        val vm = CollectiveMessageViewModel(FollowViewModel(), UploadRepository())
        runBlocking { vm.fetchPage() }
        assertEquals(setOf(friend, other), vm.items.map { it.guid }.toSet())
        val name = vm.items.first { it.guid == other }.username
        // Searching by one contact's username returns only matching contacts, yet the view model's
        // items still hold both.
        val found = runBlocking { vm.fetchPage(1, name) }
        assertTrue(found.all { it.username.contains(name, ignoreCase = true) })
        assertEquals(2, vm.items.size)
        // Sends to friend only; the call returns true when the send succeeds.
        assertTrue(runBlocking { vm.sendCollectiveMessage("Live tonight", false, arrayListOf(friend), null, null) })
    }

    /** The list's end loads the next page (ContactRefreshLambda): reached twice with 21 contacts (two pages), each contact is listed once. */
    @Test
    fun reachingTheEndTwiceListsEachContactOnce() {
        // Worked number: %02d turns 1 to 21 into phones 11912001001 to 11912001021, so there are
        // 21 contacts, one more than fits on the first page.
        val contacts = (1..21).map { LiveTestSupport.logIn("119120010%02d".format(it)) }
        LiveTestSupport.logIn("11912001000")
        contacts.forEach { follow(it) }
        val vm = CollectiveMessageViewModel(FollowViewModel(), UploadRepository())
        runBlocking { vm.fetchPage() }
        // Each round waits while isLoadingMore is true, for up to 30 seconds; the second round
        // runs past the last page and must add nothing.
        repeat(2) {
            vm.loadNextPage()
            val end = System.currentTimeMillis() + 30_000
            while (vm.isLoadingMore.value && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        // Comparing the sorted lists checks that every contact appears exactly once, with none
        // missing or repeated.
        assertEquals(contacts.sorted(), vm.items.map { it.guid }.sorted())
    }
}
