/*
 * Tests the blocked-users view model against a local test backend. A failed unblock leaves the
 * loaded list unchanged. Paging past an empty second page ends the list.
 */
package app.data.repo

import android.os.Looper
import app.network.api.SearchKeyword
import app.network.api.SetBlockState
import app.network.api.UserApiRepository
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlockedListTest {
    private lateinit var server: backend.BackendServer
    /**
     * One repository for the class, used both to set up data and inside the view model.
     */
    private val repo = UserApiRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun healerGuid(): String = runBlocking {
        // Finds a user by searching for Luna and takes the first hit's guid; a null anywhere along
        // the way throws.
        repo.execute(SearchKeyword(repo, "Luna")).data!!.list!!.first().guid!!
    }

    // Unblocking fails for an unknown user: the list keeps its entries.
    @Test fun unblockingUnknownUserKeepsList() = runBlocking {
        val guid = healerGuid()
        // Blocks that user, so the loaded list holds that single entry.
        repo.execute(SetBlockState(repo, guid, true))
        val vm = UserListViewModel(repo)
        vm.loadPage(1)
        // An unknown id, so the removal request fails.
        vm.removeBlacklist("no-such-user")
        assertEquals(listOf(guid), vm.users.map { it.guid })
    }

    // loadNextPage advances the page index only after the load; a second page is empty and ends the list.
    @Test fun nextPageAdvancesIndexAndEndsList() = runBlocking {
        val vm = UserListViewModel(repo)
        vm.loadNextPage()
        assertEquals(1, vm.pageIndex.intValue)
        assertFalse(vm.hasMore.value)
        assertFalse(vm.isLoadingMore.value)
    }
}
