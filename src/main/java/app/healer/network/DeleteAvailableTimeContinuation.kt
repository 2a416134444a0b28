/*
 * Callable that passes a DeleteAvailableTimeSet to the repository's deleteAvailableTime call when
 * invoked.
 */
package app.healer.network

import com.dormeren.app.ui.healer.availability.entity.DeleteAvailableTimeSet

class DeleteAvailableTimeContinuation(
    private val repository: HealerRepository,
    private val set: DeleteAvailableTimeSet
) {
    suspend operator fun invoke() = repository.api.deleteAvailableTime(set)
}
