/*
 * Sets up the process at launch. onCreate stores the application instance, then initialises
 * storage, logging, the IM client, the event bus, dependency injection, the Retrofit instance for
 * the backend, list and refresh widgets, push, attribution and analytics, and finally registers
 * lifecycle observers. The companion exposes the application and weak references to the main and
 * foreground activities under several aliases; every alias reads and writes one of the same two
 * fields. The app also supplies Coil's image loader and clears image memory caches when memory is
 * low.
 */
package com.dormeren.app

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.dormeren.app.feat.oneSignal.OneSignalMsgClickListener
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import app.dispatch.HeaderInterceptor
import app.analytics2.ApiResponseInterceptor
import app.analytics2.Analytics
import app.network.ApiClient
import app.di.appModule
import com.dormeren.app.ui.home.MainActivity
import app.im.AdvanceMsgListener
import app.im.PageLiveData
import app.format.ToastUtils
import app.core.CoreConfig
import app.ui.text.NumberUnits
import app.ui.text.TextUtils2
import app.ui.layoutmap.ActivityTracker
import app.ui.layoutmap.AppLifecycleObserver
import ha.ImageLoader
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.InitConfig
import java.lang.ref.WeakReference
import open_im_sdk.Open_im_sdk
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.format.SilentLogTree
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import app.ui.refresh.RefreshIndicator
import coil.ImageLoaderFactory

class App : Application(), ImageLoaderFactory, androidx.lifecycle.ViewModelStoreOwner {
    companion object {
        @JvmStatic
        lateinit var instance: App
        /**
         * Weak references let a finished activity be collected, so callers must handle both a null
         * reference and a cleared one.
         */
        var activityRef: WeakReference<MainActivity>? = null
        var foregroundActivityRef: WeakReference<Activity>? = null

        // The other names callers use for the main activity, the foreground activity and the app.
        var mainActivityRef by this::activityRef
        var mainActivity by this::activityRef
        var c by this::activityRef
        var topActivityRef by this::foregroundActivityRef
        var currentActivityRef by this::foregroundActivityRef
        var currentActivity by this::foregroundActivityRef
        var d by this::foregroundActivityRef
        /**
         * Every accessor here returns the lateinit instance and throws if it is read before
         * onCreate assigns it.
         */
        val appInstance get() = instance
        @JvmName("appInstance")
        fun getAppInstance() = instance
        fun ctx() = instance

        /** Base URL of the backend: the system property app.baseUrl (a local replacement in runs and tests), else the real one. */
        val baseUrl: String get() = System.getProperty("app.baseUrl") ?: "https://api.app.example/"
    }

    /**
     * A single store lives as long as the process, so ViewModels kept with the App as owner
     * outlive any activity.
     */
    override val viewModelStore: androidx.lifecycle.ViewModelStore = androidx.lifecycle.ViewModelStore()

    /**
     * Coil calls this to build its singleton loader; the builder keeps default settings.
     */
    override fun newImageLoader(): coil.ImageLoader = coil.ImageLoader.Builder(this).build()

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so any later step in onCreate, or code it triggers, that reads
        // App.instance finds it set.
        instance = this
        // MMKV must be initialised before any MMKV instance is opened.
        MMKV.initialize(this);

        Timber.plant(SilentLogTree())

        CoreConfig.debugEnabled = false

        ImageLoader.placeholder = R.drawable.default_placeholder
        // region IM

        val sdkDbDir = filesDir.absolutePath
        // The IM SDK keeps its local data under the app's private files directory.
        var cfg = InitConfig("https://im.app.example/api", "wss://im.app.example/msg_gateway", sdkDbDir).apply {
            logLevel = 1
        }
        OpenIMClient.getInstance().initSDK(this, cfg, PageLiveData.lock);
        // The message and conversation listeners are set on the same client singleton right after
        // initSDK.
        OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(AdvanceMsgListener());
        Timber.d("setConversationListener")
        OpenIMClient.getInstance().conversationManager.setOnConversationListener(PageLiveData.conversationListener);
        Timber.i("open_im, start init IM(${Open_im_sdk.getSdkVersion()})")

        // endregion

        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(false)
            .autoClear(true)

        // Koin may be started only once per process; a second startKoin call throws, so this must
        // not be repeated elsewhere.
        startKoin { androidContext(this@App); modules(appModule) }

        // Set App Context
        ToastUtils.app = this

        val client = ApiClient.buildClient(listOf(HeaderInterceptor(), ApiResponseInterceptor()))
        // serializeNulls makes Gson write null fields as explicit JSON nulls instead of dropping
        // them.
        val gson = GsonBuilder().apply { serializeNulls() }.create()
        // The Retrofit instance is stored under the base URL string, so lookups must use that
        // exact string. Retrofit rejects a base URL whose path lacks a trailing slash, which
        // matters when app.baseUrl is overridden.
        ApiClient.retrofits[baseUrl] = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()

        com.drake.brv.utils.BRV.modelId = 76

        com.drake.statelayout.StateConfig.emptyLayout = R.layout.layout_empty
        // The empty and error states share one layout.
        com.drake.statelayout.StateConfig.errorLayout = R.layout.layout_empty
        com.drake.statelayout.StateConfig.loadingLayout = R.layout.layout_simple_loading

        // The same indicator view becomes both the default header and the default footer of every
        // SmartRefreshLayout created after this point.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshIndicator(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshIndicator(context) }

        TextUtils2.app = this

        // The unit suffixes come from string resources, so they follow the device locale at
        // startup.
        val thousand = getString(R.string.unit_thousand)
        val million = getString(R.string.unit_million)
        NumberUnits.setupUnits(thousand, million)

        io.branch.referral.Branch.getAutoInstance(this);
        com.onesignal.OneSignal.Debug.logLevel = com.onesignal.debug.LogLevel.NONE;
        com.onesignal.OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        com.onesignal.OneSignal.Notifications.addClickListener(OneSignalMsgClickListener(this));

        // The environment is fixed to production here, so tracked events are sent as live traffic,
        // not sandbox traffic.
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)

        adjustConfig.setLogLevel(LogLevel.ERROR)
        // Adjust 5 sends events as they come; it has no event buffering.

        Adjust.initSdk(adjustConfig)

        // Track activity and process lifecycle
        registerActivityLifecycleCallbacks(ActivityTracker(0))
        // ProcessLifecycleOwner reports when the whole app moves to the foreground or background,
        // unlike the per-activity callbacks registered above.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        // Runs last, after every other library has been set up.
        Analytics.init()
    }

    /**
     * Clears Coil's singleton memory cache, if it has one, and Glide's memory cache; disk caches
     * are left untouched.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        coil.Coil.imageLoader(this).memoryCache?.run {
            clear()
        }
        Glide.get(this).clearMemory()
    }
}
