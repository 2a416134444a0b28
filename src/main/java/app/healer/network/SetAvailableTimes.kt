/*
 * Hands the available time set unchanged to the repository's api.
 */
package app.healer.network

import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet

suspend fun HealerRepository.setAvailableTimes(availableTimes: AvailableTimeSet) =
    api.setAvailableTimes(availableTimes)
