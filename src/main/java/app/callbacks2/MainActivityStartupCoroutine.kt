/*
 * Runs the main screen's startup work in order. For a signed-in user, it registers push and RTC,
 * tags analytics and crash reports with the user's guid, and reports a one-time second-day event.
 * Then, on every launch, it starts the entry sync in its view model and may schedule a delayed
 * daily check-in reminder. Shared state lives in static holders: the analytics instance, and an
 * MMKV store plus an in-memory marker.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import app.analytics2.DrawableUtils
import app.dispatch.LazyHolder
import app.entry.EntryStartCoroutine
import coroutine.AppSyncManager
import app.format.NumberUtils
import app.media2.ContactsNavComposable
import app.profile.ui.UserSession
import app.rtc.AgoraRtcManager
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.App
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dormeren.app.ui.home.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.tencent.mmkv.MMKV
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.launch

class MainActivityStartupCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val guest = UserSession.currentUser()
        // Everything up to and including the crash-report user id is skipped when no user is
        // signed in.
        if (guest != null) {
            MainActivity.loginOneSignal(activity, guest)
            AgoraRtcManager.getEngine()
            if (guest != null) {
                // Double-checked creation lets only one thread build the analytics instance; if
                // creation throws, the error is printed and the field stays null.
                if (DrawableUtils.firebaseAnalytics == null) {
                    synchronized(DrawableUtils::class.java) {
                        if (DrawableUtils.firebaseAnalytics == null) {
                            try {
                                DrawableUtils.firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                val analyticsInstance = DrawableUtils.firebaseAnalytics
                val uid = guest.guid
                analyticsInstance!!.setUserId(uid)
                // accountCreateTime is treated as seconds, so 1,700,000,000 becomes
                // 1,700,000,000,000 ms.
                val registerTime = guest.accountCreateTime * 1000
                if (ContactsNavComposable.mmkv == null) {
                    ContactsNavComposable.mmkv = MMKV.mmkvWithID("app")
                }
                val mmkv = ContactsNavComposable.mmkv!!
                // Once kd2Reported is stored as true, the day check below is skipped on all later
                // launches.
                val alreadyReported = mmkv.decodeBool("kd2Reported")
                if (!alreadyReported) {
                    val zone = ZoneId.systemDefault()
                    // Both instants are reduced to calendar days in the device zone, so signing up
                    // at 23:50 and launching at 00:10 the next day gives daysDiff 1.
                    val registerDate = Instant.ofEpochMilli(registerTime).atZone(zone).toLocalDate().toEpochDay()
                    val currentDate = Instant.now().atZone(zone).toLocalDate().toEpochDay()
                    val daysDiff = currentDate - registerDate
                    // A daysDiff above 1 only marks the report as done, with no event. A daysDiff
                    // of exactly 1 marks it and sends logd2. A daysDiff of 0 or less leaves it
                    // open for a later launch.
                    if (daysDiff > 1) {
                        // kd2Marked stops the flag from being written again within the same
                        // process.
                        if (!ContactsNavComposable.kd2Marked) {
                            ContactsNavComposable.kd2Marked = true
                            if (ContactsNavComposable.mmkv == null) {
                                ContactsNavComposable.mmkv = MMKV.mmkvWithID("app")
                            }
                            val mmkvReset = ContactsNavComposable.mmkv!!
                            mmkvReset.encode("kd2Reported", true)
                        }
                    } else if (daysDiff >= 1) {
                        if (!ContactsNavComposable.kd2Marked) {
                            ContactsNavComposable.kd2Marked = true
                            if (ContactsNavComposable.mmkv == null) {
                                ContactsNavComposable.mmkv = MMKV.mmkvWithID("app")
                            }
                            val mmkvReset2 = ContactsNavComposable.mmkv!!
                            mmkvReset2.encode("kd2Reported", true)
                        }
                        Analytics.trackEvent("logd2", null, true, true, true)
                    }
                }
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("device_time", System.currentTimeMillis()),
                    Pair("language", NumberUtils.deviceLocale.language),
                    Pair("time_zone", LazyHolder.lazySecond.value as String)
                )
                // Sent on every startup that has a signed-in user, carrying device time, language
                // and time zone.
                Analytics.trackEvent("device", mapOf(*pairs))
            }

            Firebase.crashlytics.setUserId(guest.guid)
        }
        val entryVm = activity.getViewModel<AppSyncManager>()
        // Launched in the view model's scope, so the work is cancelled when that view model is
        // cleared.
        entryVm.viewModelScope.launch(block = EntryStartCoroutine(entryVm))

        val checkInViewModel = activity.scheduleService
        // A null state means no reminder is scheduled.
        val today = checkInViewModel.loadTodayState()
        // Reminds about the daily check-in after five minutes if it is still open
        if (today != null && !today.todayChecked) {
            // The reminder coroutine runs in the activity's lifecycle scope, so if the activity is
            // destroyed within the five minutes, it is cancelled instead of shown.
            activity.mainHandler.postDelayed({ activity.lifecycleScope.launch { ShowDailyCheckInCoroutine(false, activity)() } }, 5L * 60 * 1000)
        }
    }
}
