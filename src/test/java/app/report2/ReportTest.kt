/*
 * Reports a user and a missing post through ReportAndBlockAction against the local backend, then
 * reads the block list with FetchPage on UserApiRepository to see who was blocked.
 */
package app.report2

import android.os.Looper
import app.network.api.SearchKeyword
import app.network.api.UserApiRepository
import app.report.ReportRepository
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportTest {
    private lateinit var server: backend.BackendServer
    private val users = UserApiRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun healerGuid(): String = runBlocking {
        // The first user found by searching "Luna" is the one reported; the !! operators fail if
        // the search returns nothing.
        users.execute(SearchKeyword(users, "Luna")).data!!.list!!.first().guid!!
    }

    // Reporting a user is accepted and also blocks that user.
    @Test fun reportedUserIsBlocked() = runBlocking {
        val guid = healerGuid()
        val vm = ReportViewModel(ReportRepository(), users)
        // The action is invoked as a function and returns whether the report succeeded; liveData
        // then holds true.
        assertTrue(ReportAndBlockAction(vm, guid, "Spam", "", "", "user")())
        assertEquals(true, vm.liveData.value?.data)
        // Page 1 of FetchPage lists blocked users, and only the reported guid may appear.
        val blocked = users.execute(app.network.api.FetchPage(users, 1)).data!!.list!!.map { it.guid }
        assertEquals(listOf(guid), blocked)
    }

    // A post is reported without blocking anyone; a post that does not exist is refused.
    @Test fun reportOfMissingPostFails() = runBlocking {
        val vm = ReportViewModel(ReportRepository(), users)
        assertFalse(ReportAndBlockAction(vm, "no-such-post", "Spam", "", "", "feed")())
        // A refused report leaves liveData unset and blocks no one.
        assertEquals(null, vm.liveData.value)
        assertTrue(users.execute(app.network.api.FetchPage(users, 1)).data!!.list.isNullOrEmpty())
    }
}
