package com.dormeren.app.ui.live

import android.Manifest
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.Broadcast
import com.gyf.immersionbar.ImmersionBar
import app.databinding.VideoLiveBinding
import app.ui.dialog.ConfirmDialog
import app.media2.ImageUtils
import app.media2.TestTagModifier.toKind
import app.gift.GiftViewModel
import app.live.handlers.LiveRtcEventHandler
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.live.room.join
import app.live3.IdleUiState
import app.live3.JoinedUiState
import app.live2.LiveActivityHolder
import app.live2.LiveActivityViewModelProvider
import app.live2.LiveEndedObserver
import app.live2.LiveEventHandler
import app.live3.RoomUiState
import uh.LiveChatViewModel
import logging.Logger2
import permission.PermissionHelper
import permission.PermissionRequest
import app.rtc.AgoraRtcManager
import app.format.ToastUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch

open class BaseLiveActivity : SimpleActivity<VideoLiveBinding>() {

    val audienceViewModel by lazy(LazyThreadSafetyMode.NONE) { LiveActivityViewModelProvider(this, 1)() as LiveRoomViewModel2 }
    val interactionViewModel by lazy(LazyThreadSafetyMode.NONE) { LiveActivityViewModelProvider(this, 2)() as GiftViewModel }
    val extraViewModel by viewModels<LiveProfileViewModel>()
    // Shares the main screen's view model while MainActivity is alive
    val liveViewModel: LiveRoomViewModel by run {
        // Resolved at construction; if MainActivity is gone then, this activity gets its own
        // LiveRoomViewModel instance.
        val activity = App.activityRef?.get() as MainActivity?
        if (activity != null) {
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<LiveRoomViewModel>() }
        } else {
            viewModel<LiveRoomViewModel>()
        }
    }

    val headerAlpha = MutableLiveData(0f)

    /** The room's chat kept by this activity (the chat sheet shares it); the joined channel's welcome message goes through it. */
    val chatViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { LiveActivityViewModelProvider(this, 3)() as LiveChatViewModel }

    /** The tag of the room's chat panel (LiveChatFragment), dropped with the room's fragment when the live ends. */
    val chatViewTagLazy = lazy(LazyThreadSafetyMode.NONE) { "live_chat_fragment" }

    /** The live state every screen shares (BaseActivity's LiveBroadcastViewModel), as the live helpers read it. */
    fun liveRoomViewModel(): live.LiveBroadcastViewModel = (sharedLazy as Lazy<*>).value as live.LiveBroadcastViewModel

    /** The signed-in user's profile model; the live-minute ticker reports the watch task through it. */
    val profileViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<app.viewmodel.ProfileViewModel2>() }

    val liveStateHeader by lazy {
        LiveStateHeaderFragment()
    }
    val liveStateHeaderTag = "liveStateHeaderTag"
    val hostReadyStartViewTag = "hostReadyStartViewTag"
    /** Tags of the room fragment, of the upcoming-live view and of the view shown before the room was joined. */
    val fragmentTag = "fragmentTag"
    val upcomingViewTag = "upcomingViewTag"
    val previousViewTag = "previousViewTag"
    val hostReadyStartView by lazy {
        HostReadyStartFragment()
    }

    /**
     * While false, back always finishes the activity, skipping the back stack and host checks.
     */
    var fragmentBackHandled = false

    open fun requestLivePermissions() {
        PermissionHelper.request(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ) { neverAskAgain ->
            if (neverAskAgain) {
                PermissionRequest.startPermissionActivity(
                    this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                )
            }
            // Whenever this callback runs the activity finishes, whether or not the permission
            // settings screen was opened.
            super.finish()
        }
    }

    override fun inflateBinding(): VideoLiveBinding {
        return VideoLiveBinding.inflate(layoutInflater)
    }

    /**
     * Opens the room: the cover and host views, the room's fragments following its live state (which the
     * broadcast's live_state gives whenever the room loads it), then, with the camera and mic allowed, the join.
     */
    override fun setupViews() {
        bindBroadcastCover()
        initHostFragment()
        val onLiveState = LiveEventHandler(this, 0)
        liveViewModel.liveStateLive.observe(this) { onLiveState(it as RoomUiState) }
        liveViewModel.currentBroadcastLive.observe(this) { it?.data?.let { live -> liveViewModel.liveStateLive.value = live.liveState.toKind() } }
        requestLivePermissions()
        if (!isFinishing) resumeLiveState()
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this).autoStatusBarDarkModeEnable(true).keyboardEnable(false).init()
    }


    override fun onBackPressed() {
        if (!fragmentBackHandled) {
            super.finish()
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        // Viewers and hosts whose live is pending leave the live and finish; a joined host must
        // confirm ending; other host states fall through to default back handling.
        if (liveViewModel.isHost() && liveViewModel.liveState != IdleUiState) {
            if (liveViewModel.isHost() && liveViewModel.liveState == JoinedUiState) {
                showEndLiveDialog()
                return
            }
        } else {
            liveRoomViewModel().leaveCurrentLive()
            super.finish()
            return

        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        resumeLiveState()
    }

    val visibilityListener = LiveRtcEventHandler(this, 3)

    override fun onStop() {
        super.onStop()
        // Cleanup happens only when finishing, so a stopped activity that is kept stays registered
        // with the RTC manager.
        if (isFinishing) {
            AgoraRtcManager.listeners.remove(visibilityListener)
            audienceViewModel.setChannel("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AgoraRtcManager.listeners.remove(visibilityListener)
    }

    open fun bindBroadcastCover() {
        val broadcast = liveViewModel.currentBroadcastLive.value?.data
        broadcast?.let {
            with(ImageUtils) { binding.liveBackground.loadImage(it.coverImage) }
        }
        val root = binding.root
        val listener = LiveActivityHolder(this)
        // The list is created on first use; each call appends another holder.
        if (root.dragListeners == null) {
            root.dragListeners = ArrayList()
        }
        root.dragListeners!!.add(listener)
    }

    override fun navigateToLive(it: Broadcast) {
        // Type 1 rejoins only when the channel differs, 21 always rejoins, 19 does nothing, and
        // any other type shows an error toast.
        if (it.liveType == 1) {
            if (it.channelId != liveViewModel.currentBroadcast?.channelId) {
                liveViewModel.scope().launch { liveViewModel.join(it) }
            }
        } else if (it.liveType == 19) {
        } else if (it.liveType == 21) {
            liveViewModel.scope().launch { liveViewModel.join(it) }
        } else {
            ToastUtils.showErrorToast(getString(R.string.live_type_error))
        }
    }

    /** Set once the record permission is granted. */
    var isRecordePermissionAllow = false

    /** Called once the record permission is granted; the live screens that record override it. */
    open fun onRecordPermissionGranted() {
    }

    companion object {
        /** The answer to the "allow the permission by hand" dialog: confirming opens this app's settings page. */
        fun onPermissionDialogResult(activity: BaseLiveActivity, confirmed: Boolean) {
            if (confirmed) {
                PermissionRequest.startPermissionActivity(activity, Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    open fun onLiveReady() {

    }

    /** Offered when a live ends and allows feedback; the live screens that take feedback override it. */
    open fun showFeedback() {
    }

    /** Asks before leaving the room; the live screens that confirm a leave override it. */
    open fun showLeaveDialog() {
    }

    /** Adds the screen's host views; the live screens that show hosts override it. */
    open fun initHostFragment() {
    }

    /** Leaves the current live and closes the screen (the live fragments' exit). */
    fun exitLive() {
        liveRoomViewModel().leaveCurrentLive()
        finish()
    }

    open fun showEndLiveDialog() {
        ConfirmDialog(
            this,
            getString(R.string.end_live_stream),
            getString(R.string.end_live_stream_hint),
            getString(R.string.cancel),
            getString(R.string.end_now),
            false,
            false
        ) {
            // Only the confirm action leaves the live and closes the screen; cancel keeps it
            // running.
            liveRoomViewModel().endMeeting()
            liveRoomViewModel().leaveCurrentLive()
            finish()
        }.show()
    }


    open fun resumeLiveState() {
        fragmentBackHandled = true
        val videoRtcManager = audienceViewModel
        observeViewModel(videoRtcManager)
        AgoraRtcManager.listeners.add(visibilityListener)
        liveViewModel.currentBroadcast?.let { live ->
            Logger2.instance.debug("onPermissionGranted, live.state=${live.liveState.toKind()}")
            // A host with a pending broadcast configures it instead of joining.
            if (live.liveState.toKind() == IdleUiState && liveViewModel.isHost()) {
                liveViewModel.hostConfigUpcomingLive()
            } else {
                LiveRoomViewModel.refreshAgoraJoin(liveViewModel)
            }

            // Adds the cover fragment only once
            val fragmentManager = supportFragmentManager
            // Committing after state is saved would throw, and the tag check keeps a single cover
            // fragment.
            if (!fragmentManager.isStateSaved) {
                if (fragmentManager.findFragmentByTag("AutoScrollLiveCoverFragment") == null) {
                    fragmentManager.beginTransaction()
                        .add(R.id.live_main_root, AutoScrollLiveCoverFragment(), "AutoScrollLiveCoverFragment")
                        .commitNow()
                }
            }
        }
        // Fires on every live state change, not only the first.
        liveViewModel.liveStateLive.observe(this) {
            onLiveReady()
        }
        // The live's end, this user's removal, and the joined channel (the welcome message).
        viewModel.liveEndedLive.observe(this, LiveEndedObserver(this, 0))
        liveViewModel.joinStateLive.observe(this, LiveEndedObserver(this, 1))
        liveViewModel.messageLive.observe(this, LiveEndedObserver(this, 2))

        observeViewModel(interactionViewModel)
    }
}
