/*
 * Extension that forwards a schedule-time reset request to the repository's API.
 */
package app.order.api

import com.dormeren.app.ui.order.entity.ResetScheduleTimeRequest

suspend fun OrderRepository.resetScheduleTime(request: ResetScheduleTimeRequest) =
    api.resetScheduleTime(request)
