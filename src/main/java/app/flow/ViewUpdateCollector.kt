/*
 * Routes each emitted value to one screen update chosen by the kind fixed at construction, casting
 * the target to the matching fragment, activity or view model. Timer kinds write formatted
 * durations or day-hour-minute-second countdowns into bound views. Search kinds load history,
 * suggestions or results, and the fallback passes a conversation list on. The value's type must
 * suit the kind, or its cast throws.
 */
package app.flow

import com.dormeren.app.R
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.dormeren.app.ui.search.SearchFragment
import com.dormeren.app.ui.search.SearchResultFragment
import com.drake.brv.PageRefreshLayout
import app.conversation.ConversationListViewModel
import app.ui.dialog.ConfirmDialog
import kotlinx.coroutines.flow.FlowCollector
import com.drake.brv.utils.*
import app.media2.DurationFormatter

class ViewUpdateCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // kinds 0 and 1: kotlinx.coroutines flow internals (channel send with NULL marker, AbortFlowException), left out (can't compile; README)
            // Both timers in this branch count whole seconds, since the start time is compared
            // against the clock divided by 1000.
            2 -> {
                val elapsedTime = (value as Number).toLong()
                val fragment = target as LiveOneOnOneFragment
                // With startTime 0 the countdown is left untouched, and only the charged-time text
                // below is set.
                if (fragment.startTime != 0L) {
                    // remind is the number of seconds left until startTime. For example, startTime
                    // 1000300 at a clock of 1000000000 ms gives 1000300 - 1000000 = 300.
                    val remind = fragment.startTime - System.currentTimeMillis() / 1000L
                    // The warning dialog shows only on a tick where exactly 300 seconds remain; a
                    // tick that skips that second shows none.
                    if (remind == 300L) {
                        ConfirmDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.session_will_be_closed_in_5_min),
                            confirmBtnTxt = fragment.getString(R.string.confirm),
                        ).show()
                    }
                    // At or past startTime the timer shows a fixed 0:00 instead of a negative
                    // duration.
                    if (remind > 0) {
                        fragment.binding!!.countdownTimer.setText(DurationFormatter.formatDuration(remind))
                    } else {
                        fragment.binding!!.countdownTimer.setText("0:00")
                    }
                }
                // Zero or negative elapsed time clears the text rather than formatting it.
                val chargedTimeText = if (elapsedTime > 0L) {
                    DurationFormatter.formatDuration(elapsedTime)
                } else {
                    ""
                }
                fragment.binding!!.liveDuration.setText(chargedTimeText)
            }
            // Kinds 3 and 5 format the emitted number as it is into liveDuration, with no zero or
            // sign check.
            3 -> (target as RadioLiveStateFragment).binding!!.liveDuration.setText(
                DurationFormatter.formatDuration((value as Number).toLong()),
            )
            4 -> {
                val id = value as String
                val fragment = target as FavoriteHealersFragment
                // The emitted string is written to the view model first, then searchPosts runs on
                // that same view model.
                fragment.viewModel.errorMessage.value = id
                app.viewmodel.PostViewModel.searchPosts(fragment.viewModel)
            }
            5 -> (target as VideoLiveStateFragment).binding!!.liveDuration.setText(
                DurationFormatter.formatDuration((value as Number).toLong()),
            )
            6 -> {
                val keyword = value as String
                val fragment = target as SearchFragment
                // An empty keyword shows the history. Otherwise the query is the current
                // keywordFlow value, not the emitted one.
                if (keyword.isEmpty()) {
                    fragment.loadHistory()
                } else {
                    val viewModel = fragment.viewModel
                    val query = fragment.keywordFlow.value as String
                    // Suggestions are fetched only when the text differs from the last query, and
                    // query is updated before the call, so a repeated value triggers nothing.
                    if (query != viewModel.query) {
                        viewModel.query = query
                        viewModel.searchSuggestions(query)
                    }
                }
            }
            7 -> {
                val keyword = value as String
                val fragment = target as SearchResultFragment
                // A non-empty keyword searches with the current keywordFlow value.
                if (keyword.isNotEmpty()) {
                    val query = fragment.keywordFlow.value as String
                    val viewModel = fragment.viewModel
                    viewModel.searchResult(query)
                } else {
                    // An empty keyword shows the cached results, or an empty list when there are
                    // none.
                    val recyclerView = fragment.binding!!.recyclerView
                    recyclerView.models = fragment.viewModel.searchResults.value?.data.orEmpty()
                    // The refresh layout is finished only when cached data exists.
                    if (!fragment.viewModel.searchResults.value?.data.isNullOrEmpty()) {
                        fragment.binding!!.refreshLayout.finish()
                    }
                }
            }
            // kind 8: a shrunk library manager's API-34 view call (q1.v_2), left out (can't compile; README)
            9 -> {
                // Input is seconds. For example, 93784 s is 1 day, 2 h, 3 min and 4 s, shown as
                // "01 02 03 04".
                val diff = (value as Number).toLong()
                val days = diff / 3600L / 24L
                val h = diff / 3600L % 24L
                val min = diff / 60L % 60L
                val s = diff % 60L
                // Each field is zero-padded to at least two digits and split on the spaces into
                // four strings. For example, 5 s gives 00, 00, 00 and 05.
                val replace = String.format("%02d %02d %02d %02d", days, h, min, s)
                    .split(" ")
                val fragment = target as UpcomingLiveFragment
                fragment.binding!!.tvDays.setText(replace[0])
                fragment.binding!!.tvHours.setText(replace[1])
                fragment.binding!!.tvMinutes.setText(replace[2])
                fragment.binding!!.tvSeconds.setText(replace[3])
            }
            // kind 10: a shrunk library progress holder (r3.o1_2), left out (can't compile; README)
            // Same countdown split as branch 9, written to the activity's fields.
            11 -> {
                val diff = (value as Number).toLong()
                val days = diff / 3600L / 24L
                val h = diff / 3600L % 24L
                val min = diff / 60L % 60L
                val s = diff % 60L
                val replace = String.format("%02d %02d %02d %02d", days, h, min, s)
                    .split(" ")
                val activity = target as GroupSessionDetailActivity
                activity.binding!!.tvDays.setText(replace[0])
                activity.binding!!.tvHours.setText(replace[1])
                activity.binding!!.tvMinutes.setText(replace[2])
                activity.binding!!.tvSeconds.setText(replace[3])
            }
            // Same steps as kind 2, but this branch uses sessionStartTime and writes the charged
            // time to timeText.
            12 -> {
                val elapsedTime = (value as Number).toLong()
                val fragment = target as LiveGroupSessionFragment
                if (fragment.sessionStartTime != 0L) {
                    val remind = fragment.sessionStartTime - System.currentTimeMillis() / 1000L
                    if (remind == 300L) {
                        ConfirmDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.session_will_be_closed_in_5_min),
                            confirmBtnTxt = fragment.getString(R.string.confirm),
                        ).show()
                    }
                    if (remind > 0) {
                        fragment.binding!!.countdownTimer.setText(DurationFormatter.formatDuration(remind))
                    } else {
                        fragment.binding!!.countdownTimer.setText("0:00")
                    }
                }
                val chargedTimeText = if (elapsedTime > 0L) {
                    DurationFormatter.formatDuration(elapsedTime)
                } else {
                    ""
                }
                fragment.binding!!.timeText.setText(chargedTimeText)
            }
            else -> {
                // Every kind without its own branch ends here, and the emitted value is handed to
                // the view model as a list of ConversationInfo.
                val items = value as List<Any?>
                (target as ConversationListViewModel).onConversationChanged(items as List<io.openim.android.sdk.models.ConversationInfo>)
            }
        }
    }
}
