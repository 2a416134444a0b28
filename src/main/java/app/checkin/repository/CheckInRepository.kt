/*
 * Each call hands a CheckInApi request to the inherited execute helper; selectedDay lives only in
 * memory and changes only through saveSelectedDay.
 */
package app.checkin.repository

import app.network.ApiClient
import app.network.ApiRequests

/**
 * Check-in and daily tasks for CheckInViewModel: each call goes through executeForHttpResult, so a
 * failure comes back as an HttpResult with its code and message.
 */
class CheckInRepository : ApiRequests() {
    /**
     * NONE skips locking: the service is built on first access, and concurrent first calls from
     * different threads could each build one.
     */
    private val api by lazy(LazyThreadSafetyMode.NONE) { ApiClient.createService(CheckInApi::class.java) }

    /** The day the user last picked in the check-in calendar; null until one is picked. */
    var selectedDay: Int? = null
        private set

    suspend fun fetchTasks() = execute { api.fetchTasks() }

    suspend fun checkIn() = execute { api.checkIn() }

    suspend fun completeTask(taskId: Int) = execute { api.completeTask(toJsonRequestBody(mapOf("task_id" to taskId))) }

    suspend fun fetchTodayState() = execute { api.fetchTodayState() }

    fun saveSelectedDay(day: Int) {
        selectedDay = day
    }
}
