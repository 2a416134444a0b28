/*
 * Top-level suspend handlers that apply draw messages to a LuckyDrawViewModel. Each one either
 * hands off to a request object's run() or changes the ViewModel's draw state directly.
 */
package app.luckydraw2

import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawParticipantUpdate
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawWinnerList

// What a viewer's lucky draw does on the channel's draw messages (RtmMessageHandler kind 0).

/** A reward pushed to the user replaces the user's reward state. */
suspend fun onMyReward(target: LuckyDrawViewModel, reward: LuckyDrawMyReward) = UpdateMyReward(target, reward).run()

/** A started draw is loaded from the server with its tasks and timers. */
suspend fun onDrawStarted(target: LuckyDrawViewModel) = RefreshLuckyDraw(target, target.broadcast.channelId).run()

/** A stopped draw ends its timers and leaves no current draw. */
suspend fun onDrawStopped(target: LuckyDrawViewModel) {
    // Both timers are cancelled before the draw is cleared, so neither can act on a draw that is
    // gone; a null job is skipped.
    target.tickJob?.cancel()
    target.pollJob?.cancel()
    target.currentDraw.value = null
}

/** Once the winners of the current draw are out, the user's own result is loaded. */
suspend fun onWinners(target: LuckyDrawViewModel, winners: LuckyDrawWinnerList) {
    // The ids are compared as strings because the current draw's id goes through toString(). With
    // no current draw, or with another draw's id, nothing is loaded.
    if (target.getCurrentDraw()?.luckyDrawId?.toString() == winners.luckyDrawId) LoadMyReward(target).run()
}

suspend fun onParticipantsUpdated(target: LuckyDrawViewModel, update: LuckyDrawParticipantUpdate) =
    target.updateParticipants(update.participantCount, update.participantAvatars)
