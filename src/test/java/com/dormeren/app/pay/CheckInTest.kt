/*
 * Checks the daily check-in, task and coin-exchange calls against a fresh backend per test. Each
 * test begins with a newly signed-in user, so the numbers asserted are those of a user with no
 * history: one check-in allowed, three tasks, and no coins to exchange. The codes asserted are 409
 * for repeating what is already done, 404 for an unknown task, 402 for a missing balance and 400
 * for an amount of 0.
 */
package com.dormeren.app.pay

import android.os.Looper
import app.checkin.repository.CheckInRepository
import app.number.ExchangeCoinCall
import app.number.PayMethodRepository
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
class CheckInTest {
    private lateinit var server: backend.BackendServer

    /**
     * A new server per test means today's check-in is still open.
     */
    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun checkInOncePerDay() = runBlocking {
        val repo = CheckInRepository()
        assertFalse(repo.fetchTodayState().data!!.todayChecked)
        // The first check-in counts one day, pays 5 coins and marks the first entry of dailyState.
        val state = repo.checkIn().data!!
        assertTrue(state.todayChecked)
        assertEquals(1, state.checkedDays)
        assertEquals(5, state.todayCoinCount)
        assertTrue(state.dailyState[0].checked)
        // A second check-in on the same day is refused with 409.
        assertEquals(409, repo.checkIn().code)
    }

    @Test fun finishedTaskLeavesTheList() = runBlocking {
        val repo = CheckInRepository()
        val tasks = repo.fetchTasks().data!!
        assertEquals(3, tasks.size)
        // Completing task 2 pays 10 coins and removes it from the list, leaving tasks 1 and 3 in
        // order.
        assertEquals(10, repo.completeTask(2).data!!.coin)
        assertEquals(listOf(1, 3), repo.fetchTasks().data!!.map { it.taskId })
        assertEquals(409, repo.completeTask(2).code)
        assertEquals(404, repo.completeTask(99).code)
    }

    @Test fun exchangingCoinsNeedsABalance() = runBlocking {
        val repo = PayMethodRepository()
        // The call runs inside repo.request, which reports the server's refusal as a code and a
        // message.
        val result = repo.request { ExchangeCoinCall(repo, 10)() }
        assertEquals(402, result.code)
        assertEquals("Insufficient balance", result.message)
        // An amount of 0 gives 400 instead of 402.
        assertEquals(400, repo.request { ExchangeCoinCall(repo, 0)() }.code)
    }
}
