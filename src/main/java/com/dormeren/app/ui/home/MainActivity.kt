/*
 * Main screen that holds five tab fragments in a view pager and routes the app's entry points.
 * setupViews requires a logged-in user, stores this activity in App.c as a weak reference, shows a
 * loading dialog and hands the rest of the startup to MainActivityInitCoroutine. The companion's
 * static helpers run the healer-setup check and the push, IM and RTM logins for a profile. Banner
 * clicks are sent to web pages, tabs or other screens by linkType and linkPage. onDestroy removes
 * its handler callbacks, clears App.c, resets the shared RtmManager state and releases the shared
 * player.
 */
package com.dormeren.app.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ConnectionStateListener
import app.callbacks2.DelayedStartupCoroutine
import app.callbacks2.MainActivityInitCoroutine
import app.callbacks2.ProfileFetchCoroutine
import app.callbacks2.scheduleNotice
import app.callbacks2.ShareRouteTask
import app.model.base.ActivityViewModelLoader
import app.billing2.BillingViewModel
import app.listeners.HashtagClickListener
import app.checkin.CheckInViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.feat.syriTor.SyriTorActivity
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.GalleryActivity
import com.dormeren.app.ui.healer.TypeAndPricingActivity
import com.dormeren.app.ui.healer.availability.AvailabilityActivity
import com.dormeren.app.ui.healer.entity.CheckHealingSetting
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.home.v2.healing.HealingFragment
import com.dormeren.app.ui.home.v2.home.HomeFragment
import com.dormeren.app.ui.home.v2.live.HomeLiveFragment
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.predictions.chart.NatalChartActivity
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.utils.share.BranchShareEntity
import com.gyf.immersionbar.ImmersionBar
import com.helper.base.network.HttpResult
import app.databinding.ActivityMainBinding
import app.ui.dialog.ConfirmDialog
import app.base.Resource
import app.viewmodel.ProfileViewModel2
import app.format.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks2.RtmEventHandler
import live.LiveBroadcastViewModel
import logging.Logger2
import app.media2.ExoPlayerHelper
import app.media2.Navigator
import app.notification.NotificationViewModel
import org.koin.android.ext.android.inject
import app.order.viewmodel.KeepOrCancelOrderUseCase
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.state.PlayerStateViewModel
import prefs.PageLiveData
import com.onesignal.OneSignal
import app.rtm.RtmManager
import app.chat2.OpenImHelper
import app.profile.ui.UserSession
import app.share.state.ShareStateHolder
import app.mirelia.AlleriaViewModel
import tasks.IntentRunnable
import java.lang.ref.WeakReference

class MainActivity : SimpleActivity<ActivityMainBinding>() {

    /**
     * Builds one fragment per tab, where the index is the position that selectTab uses: 0 Home, 1
     * community, 2 live, 3 healing and 4 private profile. repeat(5) only yields 0 to 4, so the
     * else branch is never reached.
     */
    val tabFragments: ArrayList<Fragment> = arrayListOf<Fragment>().apply {
        repeat(5) {
            add(
                when (it) {
                    0 -> HomeFragment()
                    1 -> HomeCommunityFragment()
                    2 -> HomeLiveFragment()
                    3 -> HealingFragment()
                    4 -> HomePrivateProfileFragment()
                    else -> HomeFragment()
                }
            )
        }
    }

    private val connectionStateListener: ConnectionStateListener by lazy { ConnectionStateListener(this) }

    /**
     * onDestroy removes this same instance from RtmManager.messageListeners, so the lazy must give
     * a single instance for the life of the activity.
     */
    private val onlineStatusListener: RtmEventHandler by lazy { RtmEventHandler(this) }

    /**
     * onDestroy posts Resource(emptyList, 1) here so observers get a final value.
     */
    val eventLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Filled in setupViews from the "kShowUserProfile" intent extra; it stays null when the extra
     * is absent.
     */
    private var showUserProfileId: String? = null

    /**
     * True only between onResume and onPause. setupViews, handleBannerClick and selectTab check
     * it.
     */
    var isForeground = false

    /**
     * Held weakly so this field does not keep a dismissed dialog alive. fetchSchedule does nothing
     * while the dialog can still be reached.
     */
    var loadingDialogRef: WeakReference<Dialog>? = null

    /**
     * Each viewModel delegate creates its view model, scoped to this activity, the first time its
     * value is read. The getters below read that value on each access.
     */
    private val scheduleServiceLazy = viewModel<CheckInViewModel>()

    private val healingViewModelLazy = viewModel<ProfileViewModel2>()

    private val profileViewModelLazy = viewModel<BillingViewModel>()

    private val chatViewModelLazy = viewModel<NotificationViewModel>()

    private val inviteViewModelLazy = viewModel<AlleriaViewModel>()

    // Shares the view model of the running main activity when there is one
    private val immersionLazy =
        App.c?.get()?.viewModel<PlayerStateViewModel>() ?: viewModel<PlayerStateViewModel>()

    private val recommendViewModelLazy = viewModel<NotificationViewModel>()

    /**
     * Bound to the main looper. onNewIntent posts delayed work here, and onDestroy clears it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val scheduleService: CheckInViewModel get() = scheduleServiceLazy.value

    fun getChatRepository(): NotificationViewModel = recommendViewModelLazy.value

    val healingRepository: ProfileViewModel2 get() = healingViewModelLazy.value

    val inviteRepository: BillingViewModel get() = profileViewModelLazy.value

    val inviteViewModel: AlleriaViewModel get() = inviteViewModelLazy.value

    /** Keeps or cancels an order for keepOrCancelOrder (a Koin factory, not a view model of this activity). */
    val chatViewModel: KeepOrCancelOrderUseCase by inject()

    var isFirstLaunch = true

    /**
     * Runs in lifecycleScope, so the share task is cancelled if the activity is destroyed. The
     * coroutine's own scope is passed to the task.
     */
    fun shareBranchEvent(shareEvent: BranchShareEntity, userId: Long) {
        lifecycleScope.launch {
            ShareRouteTask(userId, this@MainActivity, shareEvent).invoke(this)
        }
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Makes the status and navigation bars transparent with light status-bar icons, and leaves
     * keyboard resizing off.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentBar().keyboardEnable(false).init()
    }

    /**
     * Pops the fragment back stack first. Otherwise it sends the task to the background instead of
     * finishing. With nonRoot false this only takes effect when this activity is the root of its
     * task.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        moveTaskToBack(false)
    }

    /**
     * isForeground is cleared before super.onPause, so checks made during the pause already see
     * the activity as background.
     */
    override fun onPause() {
        val immersion = immersionLazy.value
        isForeground = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun setupViews() {
        val this_ = this
        // Setup is skipped while the activity is resumed, so a repeat call at that time has no
        // effect.
        if (isForeground) {
            return
        }

        // With no session user it logs out and returns before App.c is set, so no other code can
        // reach this activity through App.c.
        if (UserSession.getCurrentUser() == null) {
            UserSession.logout(this)
            return
        }

        // Set before the init coroutine starts, so code that reads App.c (the player-state and
        // live view model lookups) finds this activity.
        App.c = WeakReference(this)

        showUserProfileId = intent.getStringExtra("kShowUserProfile")

        showLoadingDialogDefault()
        lifecycleScope.launch {
            MainActivityInitCoroutine.setupViews(this_)
        }
    }

    /**
     * A null or empty message is ignored. Otherwise readNotification(7) is called first, and the
     * dialog is attached to the current foreground activity when there is one, so it appears over
     * the screen the user is looking at.
     */
    fun showErrorDialog(error: String?) {
        if (error.isNullOrEmpty()) return
        getChatRepository().readNotification(7)

        val activity = App.foregroundActivityRef?.get() ?: this
        ConfirmDialog(
            activity,
            error,
            null,
            null,
            getString(R.string.confirm),
            false,
            false,
            HashtagClickListener(activity, this, 7)
        ).show()
    }

    /**
     * Returns without fetching while a loading dialog is still referenced. isQuiet is passed
     * through to scheduleNotice, and the log line labels it remindInvitation.
     */
    fun fetchSchedule(isQuiet: Boolean) {
        Logger2.info("fetch schedule, remindInvitation=$isQuiet")
        val loadingDialog = loadingDialogRef?.get()
        if (loadingDialog != null) return

        lifecycleScope.launch {
            scheduleNotice(isQuiet)
        }
    }

    companion object {
        /**
         * Index 0 in tabFragments is HomeFragment.
         */
        const val DEFAULT_TAB = 0

        /** Tells the user about a newly received coupon. */
        @JvmStatic
        fun showCouponMessage(activity: MainActivity, msg: String?) {
            app.format.ToastUtils.showSuccessToast(msg)
        }

        /** The static form callers use of [MainActivity.showErrorDialog]. */
        @JvmStatic
        fun showErrorDialog(activity: MainActivity, error: String?) = activity.showErrorDialog(error)

        /**
         * Returns quietly when there is no session user, when asHealer is not 1, or when the
         * response has no data. The network call runs on IO, and the activity is looked up again
         * afterwards because the foreground screen may have changed during the wait.
         */
        @JvmStatic
        suspend fun checkHealerSetup(BaseActivity: MainActivity) {
            var activity: Activity = BaseActivity
            //是否是个主播
            val userInfo = UserSession.getCurrentUser() ?: return
            if (userInfo.asHealer != 1) {
                return
            }

            //查询主播的设置
            val result: HttpResult<CheckHealingSetting> = withContext(Dispatchers.IO) {
                DelayedStartupCoroutine.checkHealerSetup(BaseActivity)
            }
            val data = result.data ?: return
            activity = App.foregroundActivityRef?.get() ?: activity


            // The two checks are independent. When priceSet and timeSet are both 0, both screens
            // start and the availability screen ends up on top, so the pricing screen shows after
            // the user leaves it.
            if (data.priceSet == 0) {
                //没有设置价格，界面跳过去
                activity.startActivity(Intent(activity, TypeAndPricingActivity::class.java))
            }
            if (data.timeSet == 0) {
                //没有设置时间，界面跳过去
                activity.startActivity(Intent(activity, AvailabilityActivity::class.java))
            }

        }

        @JvmStatic
        suspend fun loginOneSignal(BaseActivity: MainActivity, profileUser: ProfileUser?) {
            // A null profile skips every login step.
            if (profileUser == null) return

            PageLiveData.pages {
                //把用户分组信息，存储到本地
                it.saveUserGroup(profileUser)
            }

            Logger2.debug("OneSignal.login")
            OneSignal.login(profileUser.guid)
            OneSignal.User.addTag("guid", profileUser.guid)
            // The IM signs in with the token the backend gave at login (UserSession.logout signs out).
            OpenImHelper.client.login(OpenImHelper, profileUser.guid, profileUser.openimToken)

            // RtmManager.loggedIn is reset to false in onDestroy, so a recreated activity runs
            // this profile fetch again.
            if (!RtmManager.loggedIn) {
                withContext(Dispatchers.IO) {
                    ProfileFetchCoroutine(profileUser).run()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is handled 500 ms later on the main handler. onDestroy removes pending
        // callbacks, so the runnable cannot run on a destroyed activity.
        mainHandler.postDelayed(IntentRunnable(this, intent, 16), 500L)
    }

    override fun onDestroy() {
        // Pending delayed intents are dropped before any of the shared state below is torn down.
        mainHandler.removeCallbacksAndMessages(null)

        eventLiveData.postValue(Resource(emptyList<Any>(), 1))
        RtmManager.messageListeners.remove(onlineStatusListener)

        // Cleared so later lookups through App.c do not return a destroyed activity.
        App.c = null

        // Resets the shared RTM singleton state, so the next activity instance starts logged out
        // with no leftover listeners.
        RtmManager.loggedIn = false
        RtmManager.pendingListeners.clear()
        RtmManager.reloginListener = null
        RtmManager.rtmClient.logout(null)

        // The player is stopped, cleared and released, then removed from ExoPlayerHelper so that
        // no caller gets a released player.
        ExoPlayerHelper.player?.let {
            it.stop()
            it.clearMediaItems()
            it.release()
        }
        ExoPlayerHelper.setPlayer(null)
        super.onDestroy()
    }

    /**
     * The banner is logged as JSON first, and nothing happens in the background. linkType 1 opens
     * an in-app web view, 3 an external URL and 2 an in-app page chosen by linkPage. Any other
     * type or page, or a missing url or parameter, does nothing.
     */
    fun handleBannerClick(banner: BannerCustom) {
        Logger2.info("banner=" + JsonUtils.toJson(banner))
        if (!isForeground) return

        if (banner.linkType == 1) {
            banner.url?.let {
                Navigator.openWebViewWithOptionalTitle(this, it)
            }

        } else if (banner.linkType == 3) {
            banner.url?.let {
                Navigator.openExternalUrl(this, it)
            }

        } else if (banner.linkType == 2) {
            when (banner.linkPage) {
                1 -> {
                    banner.linkParams?.channelId?.let { channelId ->
                        val model = App.c?.get()?.getViewModel<LiveBroadcastViewModel>()
                            ?: getViewModel<LiveBroadcastViewModel>()
                        model.goLiveRoom(channelId)
                    }
                }

                2 -> {
                    val params = banner.linkParams
                    if (params != null) {
                        params.postId?.let { postId ->
                            val intent = Intent(this, PostDetailActivity::class.java)
                            intent.putExtra("k_post", postId)
                            startActivity(intent)
                        }
                    }
                }

                3 -> {
                    // Tab 1 is the community fragment in tabFragments.
                    selectTab(1, false)
                }

                4 -> {
                    Navigator.openAlleria(this)
                }

                5 -> {
                    startActivity(Intent(this, NatalChartActivity::class.java))
                }

                6 -> {
                    startActivity(Intent(this, HoroscopeActivity::class.java))
                }

                7 -> {
                    // Publishes a share request with sharePage "2" to the shared holder, and its
                    // observers act on it.
                    ShareStateHolder.shareLiveData.value = Resource(BranchShareEntity(
                        "share_page",
                        sharePage = "2"), 2)
                }

                8 -> {
                    // Switches to the healing tab before loading the category. A categoryId that
                    // is not numeric, such as "abc", returns from handleBannerClick after the
                    // switch, while "12" loads category 12.
                    selectTab(3, false)

                    val params = banner.linkParams
                    if (params != null) {
                        params.categoryId?.let {
                            val categoryId = it.toIntOrNull() ?: return
                            lifecycleScope.launch {
                                ActivityViewModelLoader(this@MainActivity, categoryId).invoke(this)
                            }
                        }
                    }
                }

                // Opens the public profile. Page 15 does the same but passes true as an extra
                // argument.
                9 -> {
                    val params = banner.linkParams
                    if (params != null) {
                        params.userId?.let {
                            Navigator.openPublicProfile(this, it)
                        }
                    }
                }

                10 -> {
                    selectTab(2, false)
                }

                11 -> {
                    startActivity(Intent(this, SyriTorActivity::class.java))
                }

                12 -> {
                    startActivity(Intent(this, GalleryActivity::class.java))
                }

                13 -> {
                    startActivity(Intent(this, LuckyWheelActivity::class.java))
                }

                14 -> {
                    // Opens the same screen as page 11, starting at the "syriTor/rank"
                    // destination.
                    val intent = Intent(this, SyriTorActivity::class.java)
                    intent.putExtra("startDestination", "syriTor/rank")
                    startActivity(intent)
                }

                15 -> {
                    val params = banner.linkParams
                    if (params != null) {
                        params.userId?.let {
                            Navigator.openPublicProfile(this, it, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the pager has no adapter, when the activity is not in the foreground, or
     * when the position is out of range. For example, with 5 items, positions -1 and 5 are
     * ignored.
     */
    fun selectTab(position: Int, smooth: Boolean) {
        val adapter = mBinding.mainViewPager.adapter ?: return
        if (!isForeground || position < 0 || position >= adapter.itemCount) {
            return
        }

        mBinding.mainViewPager.setCurrentItem(position, smooth)
    }

    /** The name some callers use for [selectTab]. */
    fun switchTab(position: Int, smooth: Boolean) = selectTab(position, smooth)

}
