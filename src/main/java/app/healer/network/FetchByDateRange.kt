/*
 * Builds a JSON body holding the start and end values, in that order, under date_range, then sends
 * it.
 */
package app.healer.network

import app.network.ApiRequests

suspend fun HealerRepository.fetchByDateRange(startDate: Long, endDate: Long) =
    api.fetchByDateRange(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "date_range" to arrayOf(
                    startDate,
                    endDate,
                ),
            ),
        ),
    )
