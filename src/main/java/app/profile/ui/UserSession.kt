/*
 * Keeps the signed-in ProfileUser as process-wide state: an in-memory copy loaded lazily from an
 * MMKV store under the key k_user, plus LiveData fields that mirror the user and its balances for
 * observers. getCurrentUser fills the cache on first use, saveUser writes both memory and storage,
 * and setCurrentUser replaces the cache and posts every mirrored value. The coin, credit and star
 * setters change only the cached object and its LiveData. logout tears down messaging, push and
 * view-model state, opens the login screen, then clears the user and wipes the store.
 */
package app.profile.ui

import app.analytics2.Analytics
import app.home.prediction.unlockedPredictions
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dormeren.app.App
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.onesignal.OneSignal
import com.tencent.mmkv.MMKV
import app.media2.ContactsNavComposable
import app.format.JsonUtils
import app.im.PageLiveData
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import app.live.room.LiveRoomViewModel
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import page.DefaultPageState

object UserSession {
    // JSON 読み書き用の MMKV ストア（lazy で 1 度だけ生成）
    @JvmField
    val storageLazy: Lazy<MMKV> = lazy {
        // The store ID "user" in single-process mode means this MMKV instance is not meant to be
        // shared with other processes.
        MMKV.mmkvWithID("user", MMKV.SINGLE_PROCESS_MODE)
    }

    /**
     * Posted by setCurrentUser, so it holds null after logout or when nothing could be loaded.
     */
    @JvmField
    val userLiveData = MutableLiveData<ProfileUser?>()
    /**
     * These balance fields mirror the cached user's values and are also posted directly by
     * setCoins, setStars and setCredits.
     */
    @JvmField
    val coinsLiveData = MutableLiveData<Long>(0L)
    @JvmField
    val starsLiveData = MutableLiveData<Long>(0L)
    @JvmField
    val creditsLiveData = MutableLiveData<Double>(0.0)
    @JvmField
    val earningCreditsLiveData = MutableLiveData<Double>(0.0)

    /**
     * Starts at 0 and is set to 1 on every setCurrentUser call, including a clear to null.
     */
    @JvmField
    val syncStateLiveData = MutableLiveData<Int>(0)

    /**
     * Mirrors the user's timesOfFreeAlleria, 0 when signed out.
     */
    @JvmField
    val freeAlleriaLiveData = MutableLiveData<Int>(0)

    @JvmField
    val balanceLiveData = MutableLiveData<Double>(0.0)

    val vipLevelLiveData = MutableLiveData<Int>()

    /**
     * In-memory cache read through getCurrentUser, which loads it from storage when it is null.
     */
    @JvmField
    var currentUser: ProfileUser? = null

    /**
     * Emptied whenever the user is set to null.
     */
    @JvmField
    val pendingItems = ArrayList<Any>()
    /**
     * Wall-clock milliseconds of the last saveUser call.
     */
    @JvmField
    var lastSaveTime: Long = 0

    @JvmField
    var maxItems: Int = 300
    @JvmField
    var retryCount: Int = 3

    // --- ユーザーID / guid
    @JvmStatic
    val userGuid: String
        get() = getCurrentUser()?.guid ?: ""

    /**
     * Both guid and id go through getCurrentUser, so reading either may trigger the storage load;
     * they give "" and 0 when signed out.
     */
    @JvmStatic
    val userId: Int
        get() = getCurrentUser()?.id ?: 0

    /** The signed-in user's guid, "" when signed out. */
    @JvmStatic
    fun uid(): String = userGuid

    // --- 生年月日判定
    @JvmStatic
    val hasBirthInfo: Boolean
        get() = (currentUser?.placeOfBirth?.isNotEmpty() == true &&
                currentUser?.birthdateUTC?.isNotEmpty() == true)

    /**
     * 現在のユーザーを返す。
     * 初回呼び出し時のみ MMKV から一度だけ読み込んでキャッシュする。
     * 2回目以降は currentUser フィールドをそのまま返す。
     */
    @JvmStatic
    fun getCurrentUser(): ProfileUser? {
        // Double-checked locking on the class object so concurrent first callers load storage only
        // once. When nothing is stored, currentUser stays null, so a later call reads storage and
        // sends the analytics event again.
        if (currentUser == null) {
            synchronized(UserSession::class.java) {
                if (currentUser == null) {
                    // Same key that saveUser writes, so a saved user survives a restart.
                    val json: String? = getStorage().decodeString("k_user")

                    var user: ProfileUser? = null
                    // A missing or empty string leaves the user null; a parse failure is logged
                    // and also leaves it null.
                    if (json != null && json.length != 0) {
                        try {
                            user = JsonUtils.gson.fromJson(json, ProfileUser::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                        }
                    }
                    // Goes through setCurrentUser so every LiveData is posted even when the result
                    // is null.
                    setCurrentUser(user)
                    val uid = currentUser?.guid ?: ""
                    Analytics.dispatchEvent("previous_user", mapOf("uid" to uid))
                }
            }
        }
        return currentUser
    }

    @JvmStatic
    fun currentUser(): ProfileUser? = getCurrentUser()

    /**
     * ログアウトしてログイン画面へ戻る。
     */
    @JvmStatic
    fun logout(from: Activity) {
        // Read before the user is cleared at the end so the logout event still carries the guid.
        val l_uid = this.userGuid
        // 1. Analytics & Badge
        Analytics.dispatchEvent("login_out", mapOf("guid" to l_uid))
        PageLiveData.unreadCount.postValue(0)

        // 2. Clear Internal State
        PageLiveData.defaultState.postValue(DefaultPageState)
        PageLiveData.permissions.postValue(emptyList())
        PageLiveData.advanceListeners.clear()
        PageLiveData.conversationListener.clear()

        // 3. OpenIM Logout
        OpenIMClient.getInstance().logout(object : OnBase<String> {
            // Both callbacks are empty, so logout continues without waiting for the messaging
            // logout result.
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        })

        Logger2.debug("OneSignal.logout")
        // Any push-service exception is printed and does not stop the rest of the logout.
        try {
            OneSignal.logout()
            OneSignal.User.removeTag("guid")
            OneSignal.Notifications.clearAllNotifications()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Drops the view models held in the application store so none keep the old user's state.
        App.instance.viewModelStore.clear()

        // 4. ログイン画面を新しいタスクとして起動する
        val intent = Intent(from, LoginActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK starts login in a fresh task and removes the existing
            // activities, so Back cannot return to signed-in screens.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // MainActivity の LiveRoomViewModel をリセットする
        App.activityRef?.get()?.let { mainAct ->
            // As ComponentActivity, so Koin's getViewModel is called, not BaseActivity's.
            val vm = (App.activityRef?.get() as ComponentActivity?)?.getViewModel<LiveRoomViewModel>()
                ?: (mainAct as ComponentActivity).getViewModel<LiveRoomViewModel>()
            // Clears the live room channel; this must run before activityRef is nulled on the next
            // step.
            vm.setChannel(null)
        }

        App.activityRef = null

        // The user and storage are cleared only after the login screen is started and this
        // activity is finished.
        from.startActivity(intent)
        from.finish()

        // 5. Clear Data
        setCurrentUser(null)

        // Wipes the whole "user" store, so the next getCurrentUser finds no saved user.
        getStorage().clearAll()

        ContactsNavComposable.cache = null
    }

    /**
     * 現在のユーザーを保存（MMKV 永続化 + メモリ更新）。
     * JSON にシリアライズし、再起動後も getCurrentUser() で復元可能。
     */
    @JvmStatic
    fun saveUser(user: ProfileUser?) {
        // A null argument is ignored; clearing the user goes through setCurrentUser or logout
        // instead.
        if (user == null) return
        lastSaveTime = System.currentTimeMillis()
        setCurrentUser(user)
        // The whole user is serialized with the shared Gson instance and replaces any earlier
        // entry.
        val json = JsonUtils.gson.toJson(user)
        getStorage().encode("k_user", json)
    }

    /**
     * キャッシュ上の LiveData を直接更新する。
     * postValue を使用し、サブスレッドからの呼び出しでも安全に通知する。
     */
    @JvmStatic
    fun setCurrentUser(user: ProfileUser?) {
        // The field is assigned before posting, so observers and getCurrentUser agree on the new
        // user.
        this.currentUser = user
        if (user == null) {
            pendingItems.clear()
            // The report unlock states are the signed-out user's (loaded once per session).
            unlockedPredictions.clear()
        }

        userLiveData.postValue(currentUser)
        // With a null user each balance is posted as zero.
        coinsLiveData.postValue(currentUser?.coins ?: 0L)
        starsLiveData.postValue(currentUser?.stars ?: 0L)
        creditsLiveData.postValue(currentUser?.credits ?: 0.0)
        earningCreditsLiveData.postValue(currentUser?.earningCredits ?: 0.0)
        freeAlleriaLiveData.postValue(currentUser?.timesOfFreeAlleria ?: 0)
        syncStateLiveData.postValue(1)
    }

    @JvmStatic
    fun setCoins(coins: Long?) {
        // A null value is ignored; otherwise only the cached user changes, and storage keeps the
        // old value until saveUser runs.
        if (coins == null) return
        getCurrentUser()?.coins = coins
        coinsLiveData.postValue(coins)
    }

    @JvmStatic
    fun setCredits(value: Double) {
        // If no user is cached, only the LiveData changes.
        getCurrentUser()?.credits = value
        creditsLiveData.postValue(value)
    }

    @JvmStatic
    fun setStars(stars: Long?) {
        if (stars == null) return
        getCurrentUser()?.stars = stars
        starsLiveData.postValue(stars)
    }

    /**
     * 内部ストレージオブジェクトを取得（初回呼び出し時に mmkvWithID で生成）。
     */
    @JvmStatic
    fun getStorage(): MMKV {
        return storageLazy.value
    }

    /** The signed-in user's own sub-folder of a per-user directory ("/<guid>"; "/" with no user). */
    fun pathSuffix(): String = java.io.File.separator + userGuid

    /** The signed-in user's session kind: [SESSION_PREMIUM] while the user holds the VIP subscription (ProfileUser.isVVip), [SESSION_BASIC] otherwise. */
    const val SESSION_BASIC = 0
    const val SESSION_PREMIUM = 1

    /**
     * Recomputed from userLiveData, so it follows every setCurrentUser; a user with isVVip true
     * gives 1, null or false gives 0.
     */
    val sessionLiveData: LiveData<Int> = userLiveData.map { if (it?.isVVip == true) SESSION_PREMIUM else SESSION_BASIC }
}
