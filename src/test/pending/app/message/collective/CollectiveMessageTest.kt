package app.message.collective

import app.follow.FollowViewModel
import app.upload.UploadRepository
import com.dormeren.app.astro.Wallet
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One message to many: the contacts are the people the user follows, and the message goes to the ones picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CollectiveMessageTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { server.stop() }

    @Test fun followedUserIsAContactAndReceivesTheMessage() = runBlocking {
        val friend = TestBackend.logIn(server, "11999990001")["guid"] as String
        Wallet.post("follow/operation", mapOf("follow_user_id" to friend, "action" to 1))
        val vm = CollectiveMessageViewModel(FollowViewModel(), UploadRepository())
        assertEquals(listOf(friend), vm.fetchPage().map { it.guid })
        assertEquals(listOf(friend), vm.items.map { it.guid })
        assertTrue(vm.sendCollectiveMessage("Hello friends", false, arrayListOf(friend), null, null))
        assertFalse(vm.isLoading.value)
    }

    @Test fun messageWithoutContentIsRefused() = runBlocking {
        val vm = CollectiveMessageViewModel(FollowViewModel(), UploadRepository())
        assertFalse(vm.sendCollectiveMessage(null, true, null, null, null))
    }
}
