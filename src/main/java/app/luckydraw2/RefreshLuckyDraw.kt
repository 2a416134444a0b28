package app.luckydraw2

import app.analytics2.Analytics
import app.challenge.ui.StringUtils
import app.format.JsonUtils
import logging.Logger2
import app.profile.ui.UserSession
import app.raffle.ChannelRequest
import app.util.ArrayHashHelper
import kotlinx.coroutines.launch

class RefreshLuckyDraw(
    val viewModel: LuckyDrawViewModel,
    val roomId: String
) {
    suspend fun run() {
        val r = viewModel.repository.execute(
            ChannelRequest(viewModel.repository, roomId)
        )

        r.data?.let { data ->
            val json = JsonUtils.toJson(data) ?: ""
            // The same JSON string is passed both as the payload and as the final argument.
            val map = ArrayHashHelper.buildParams(json, "task", "task", json)
            Analytics.dispatchEvent("live_reward_task", map)

            Logger2.log(
                StringUtils.buildPrefix(data.startTime, "drawDuration=", "-")
                    .append(data.endTime)
                    .append(", current=")
                    .append(System.currentTimeMillis() / 1000)
                    .toString()
            )
            Logger2.log("tasks=${data.tasks}")

            // The host's own session skips the whole refresh, so state, participants and timers
            // change only for viewers.
            if (viewModel.broadcast.hostGuid != UserSession.userGuid) {
                viewModel.currentDraw.value = data

                // Set last update time
                viewModel.lastUpdateTime.longValue =
                    System.currentTimeMillis() / 1000

                viewModel.updateParticipants(data.participantCount, data.participantAvatars)

                // Cancel any existing polling job
                viewModel.pollJob?.let {
                    // Only one countdown loop may run; a stale loop would keep writing into the
                    // shared view model state.
                    if (it.isActive) it.cancel()
                }

                // Remaining time is recomputed before the loop starts, so its first tick uses
                // fresh values.
                viewModel.updateRemainingTime()

                // Start countdown updates
                viewModel.pollJob = viewModel.viewModelScope.launch {
                    CountdownLoopJob(viewModel).run(this)
                }

                if (viewModel.participants.size > 0) {
                    viewModel.participants.clear()
                }

                data.tasks?.let { it ->
                    viewModel.participants.let { list ->
                        list.addAll(it)

                        // Only an unfinished task 3 starts the timer; a finished or absent task 3
                        // sets the limit to zero.
                        val task =
                            it.find { task -> task.taskId == 3 && task.completed == 0 }

                        // Handle timer based on task completion
                        if (task != null) {
                            // Task 3 not completed, start timer
                            // Cancel any existing timer job
                            viewModel.tickJob?.let { job ->
                                if (job.isActive) job.cancel()
                            }

                            // Start new timer
                            viewModel.participantLimit.intValue = viewModel.maxDurationSeconds
                            // Any earlier timer is cancelled first and the limit is reset to
                            // maxDurationSeconds, so two countdowns never decrement the same
                            // counter.
                            viewModel.tickJob =
                                viewModel.viewModelScope.launch {
                                    LuckyDrawCountdown(viewModel).run(this)
                                }

                        } else {
                            // A zero limit keeps LuckyDrawCountdown from running or completing
                            // task 3 again.
                            viewModel.participantLimit.intValue = 0
                        }
                    }
                }

            }
        }
    }
}
