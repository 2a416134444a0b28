/*
 * Deletes an available time set by handing the network call's invoke to the AvailabilityViewModel
 * repository's execute, returning its result untyped.
 */
package app.healer.report

import app.healer.network.DeleteAvailableTimeContinuation as DeleteAvailableTimeCall
import com.dormeren.app.ui.healer.availability.entity.DeleteAvailableTimeSet

internal class DeleteAvailableTimeContinuation(private val viewModel: AvailabilityViewModel, private val timeSet: DeleteAvailableTimeSet) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.repository
        return repository.execute(DeleteAvailableTimeCall(repository, this.timeSet)::invoke)
    }
}
