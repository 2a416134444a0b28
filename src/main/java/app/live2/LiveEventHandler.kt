/*
 * Reacts to live-room events for BaseLiveActivity, and type decides what the argument is. Type 0
 * takes a RoomUiState. On joining, it adds the live fragment matching the broadcast's liveType,
 * plus a gift player fragment, to live_main_root and starts two lifecycle-scoped coroutines. When
 * idle, it either posts a LiveActivityTask to start broadcasting or shows UpcomingLiveFragment.
 * When closed, it passes the upcoming tag to b_2.n0. Any other type takes a record-permission
 * Boolean: it either marks permission as granted or opens a ConfirmDialog whose
 * LiveActivityListener feeds the answer back to the activity.
 */
package app.live2

import androidx.lifecycle.lifecycleScope
import app.databinding.VideoLiveBinding
import app.live3.ClosedUiState
import app.live3.GroupSessionType
import app.live3.JoinedUiState
import app.live3.OneOnOneType
import app.live3.RadioLiveType
import app.live3.RoomUiState
import app.live3.IdleUiState
import app.live3.VideoLiveType
import app.livetype.liveTypeOf
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import com.google.firebase.b_2
import kotlinx.coroutines.launch

class LiveEventHandler(
    private val activity: BaseLiveActivity,private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if a type-0 handler receives anything other
                // than a RoomUiState.
                val livePageState: RoomUiState = p1 as RoomUiState

                when (livePageState) {
                    JoinedUiState -> {
                        b_2.n0(activity, activity.upcomingViewTag)
                        b_2.n0(activity, activity.previousViewTag)
                        val supportFragmentManager = activity.supportFragmentManager
                        // Fragment transactions are skipped once state is saved, because commit()
                        // after onSaveInstanceState throws IllegalStateException. The tag check
                        // keeps a repeated JoinedUiState from stacking a second live fragment.
                        if (!supportFragmentManager.isStateSaved) {
                            // 未找到同 tag 的 Fragment 时才创建并添加
                            if (supportFragmentManager.findFragmentByTag(activity.fragmentTag) == null) {
                                // The fragment type follows liveType; an unknown type falls back
                                // to VideoLiveStateFragment.
                                // The room's broadcast (the activity's own live model never holds it).
                                val liveType = liveTypeOf(activity.liveViewModel.currentBroadcast?.liveType)
                                val fragment: BaseLiveFragment<*> = if (liveType == VideoLiveType.VIDEO_LIVE) {
                                    // Only video live prepares the filter map and makes the sheet
                                    // draggable.
                                    // activity.filterLiveHashMap.prepare(liveId): the filter map and liveId are declared nowhere - left out (can't compile; README)
                                    (activity.binding!! as VideoLiveBinding).also {
                                        it.rootView.draggable = true
                                    }

                                    VideoLiveStateFragment()
                                } else if (liveType == GroupSessionType.GROUP_SESSION) {
                                    LiveGroupSessionFragment()
                                } else if (liveType == OneOnOneType.ONE_ON_ONE) {
                                    LiveOneOnOneFragment()
                                } else if (liveType == RadioLiveType.RADIO_LIVE) {
                                    RadioLiveStateFragment()
                                } else {
                                    VideoLiveStateFragment()
                                }
                                // The fragment is added without a back-stack entry, so the
                                // fragment manager's Back handling does not pop it off the room.
                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.add(R.id.live_main_root, fragment, activity.fragmentTag)
                                transaction.disallowAddToBackStack()
                                transaction.commit()
                            }
                        }
                        // The gift player gets the same saved-state and tag guards, independent of
                        // which live fragment was chosen, and is also kept off the back stack.
                        val giftFragmentManager = activity.supportFragmentManager
                        if (!giftFragmentManager.isStateSaved) {
                            if (giftFragmentManager.findFragmentByTag("LiveGiftPlayerFragment") == null) {
                                val transaction = giftFragmentManager.beginTransaction()
                                transaction.add(R.id.live_main_root, LiveGiftPlayerFragment(), "LiveGiftPlayerFragment")
                                transaction.disallowAddToBackStack()
                                transaction.commit()
                            }
                        }
                            // Each JoinedUiState event launches another pair of coroutines;
                            // lifecycleScope cancels them when the activity is destroyed.
                            activity. lifecycleScope.launch{
                            runModelRefreshLoop(activity)
                        }
                        activity. lifecycleScope.launch{
                            tickChannelMinutes( activity)
                        }
                    }

                    IdleUiState -> {
                        // canStartLive decides between starting the broadcast now and showing the
                        // upcoming screen.
                        if (activity.liveViewModel.canStartLive()) {
                            // The start is posted to the root view, so it runs on the main thread
                            // after the current message finishes. Video live queues task type 0,
                            // which calls startLive(5); every other type queues type 1, which
                            // calls startLive(null).
                            if (liveTypeOf(activity.liveViewModel.currentBroadcast?.liveType) == VideoLiveType.VIDEO_LIVE) {
                                (activity.binding!! as VideoLiveBinding)
                                    .rootView
                                    .post(
                                        LiveActivityTask(
                                            activity,0))

                            } else {
                                (activity.binding!! as VideoLiveBinding)
                                    .rootView
                                    .post(
                                        LiveActivityTask(
                                            activity,1))
                            }


                        } else {
                            // UpcomingLiveFragment uses upcomingViewTag as its tag, the same tag
                            // that the JoinedUiState and ClosedUiState branches pass to b_2.n0.
                            val tag = activity.upcomingViewTag
                            val supportFragmentManager = activity.supportFragmentManager
                            if (!supportFragmentManager.isStateSaved) {
                                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                                    val transaction = supportFragmentManager.beginTransaction()
                                    transaction.add(R.id.live_main_root, UpcomingLiveFragment(), tag)
                                    transaction.disallowAddToBackStack()
                                    transaction.commit()
                                }
                            }
                        }
                    }
                    // Closing only touches the upcoming tag; the live and gift fragments are not
                    // changed here.
                    ClosedUiState -> {
                        b_2.n0(activity, activity.upcomingViewTag)
                    }
                    else -> Unit
                }
            }
            else -> {
                // For other types, the argument must be the Boolean result of the
                // record-permission request.
                var p1 = p1 as Boolean
                if (p1) {
                    // The flag is set before onRecordPermissionGranted runs, so it already reads
                    // true during that call.
                    activity.isRecordePermissionAllow = true
                    activity.onRecordPermissionGranted()
                } else {

                    // On denial, the dialog offers cancel and settings labels. Its
                    // LiveActivityListener of type 1 hands the choice to
                    // BaseLiveActivity.onPermissionDialogResult.
                    ConfirmDialog(
                        activity,
                        activity. getString(R.string.no_permission),
                        activity. getString(R.string.photo_helper_allow_permission_manually),
                        activity. getString(R.string.cancel),
                        activity. getString(R.string.settings),
                        false,
                        false,
                        LiveActivityListener(

                            activity,
                            1
                        )
                    ).show()
                }
            }
        }
    }
}
