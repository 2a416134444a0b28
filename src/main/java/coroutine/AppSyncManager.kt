/*
 * Fetches system config, version info and the gift list through sysRepository on the IO
 * dispatcher, then writes the results into shared global objects, MMKV and the gift database.
 * applySysConfig pushes config values into process-wide singletons and calls syncGiftList only
 * when the remote gift version is newer than the cached one. syncGiftList stores the new version,
 * so later config pulls skip the reload.
 */
package coroutine

import app.booking.HealerSheet
import com.dormeren.app.feat.db.GiftDataBase
import com.dormeren.app.feat.sys.entity.VersionInfo
import common.Base
import app.media2.Navigator
import app.contact.ContactDetector
import app.im.PageLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile.ui.UserSession
import timber.log.Timber
import app.upload.CheckVersionContinuation
import app.upload.GiftListContinuation
import app.upload.SysConfigContinuation
import app.upload.ServiceHolder
import app.upload.UploadRepository
import app.base.BaseViewModel

/**
 * 版本/配置拉取 + 礼物列表同步：
 * - [loadVersionInfo] 懒加载远端版本/RTC/RTM 信息并落 MMKV；
 * - [syncGiftList] 整表替换本地 gift.db 对应表并记录 `giftVersion` 防重拉。
 */
class AppSyncManager(
    fileRepository: UploadRepository,
    private val sysRepository: ServiceHolder
) : BaseViewModel() {
    /**
     * Memo for loadVersionInfo; a failed or empty fetch leaves it null, so the next call retries
     * the request.
     */
    private var versionInfo: VersionInfo? = null

    suspend fun refreshVersion() {
        loadVersionInfo()
    }

    suspend fun applySysConfig() {
        val result = withContext(Dispatchers.IO) {
            sysRepository.request { SysConfigContinuation(sysRepository)() }
        }
        val config = result.data ?: return // 无配置数据时跳过本次配置下发
        config.urlWhiteList?.let { Navigator.urlCheckers.apply { clear(); addAll(it) } } // 更新 URL 白名单
        config.sellGoodsUsers?.let { HealerSheet.shownHealerIds.addAll(it) } // 带货用户列表
        Timber.i("set check black words=${config.interceptBlackWords}")
        ContactDetector.enabled = config.interceptBlackWords == 1 // 黑词拦截开关：仅 1 为开
        PageLiveData.currentUserId = config.shouldUpgradeIM
        UserSession.maxItems = config.ratioBetweenCoinAndStar // 金币与星币比例
        UserSession.retryCount = config.ratioBetweenCoinAndCredit // 金币与积分比例
        val remoteGiftVersion = config.giftVersion // 礼物版本号：仅当远端>本地才重拉礼物表
        Timber.i("remote giftVersion=$remoteGiftVersion, local=${Base.mmkv.decodeInt("giftVersion")}")
        // MMKV's decodeInt yields 0 for a missing key, so on first run a remote version of 3
        // compares against 0 and triggers a sync.
        if (remoteGiftVersion > Base.mmkv.decodeInt("giftVersion")) {
            syncGiftList()
        }
    }

    suspend fun loadVersionInfo(): VersionInfo? {
        // Once a non-null result is cached, this returns it without any network call, so
        // refreshVersion does not refetch.
        versionInfo?.let { return it }

        val info =
            withContext(Dispatchers.IO) { // 拉取版本与 RTC/RTM 配置信息
                sysRepository.request { CheckVersionContinuation(sysRepository)() }.data
            }
        info?.let {
            // Empty or null IDs leave any previously stored values in place.
            if (!it.rtcID.isNullOrEmpty()) Base.mmkv.encode("kRtc", it.rtcID!!) // 缓存 RTC ID
            if (!it.rtmID.isNullOrEmpty()) Base.mmkv.encode("kRtm", it.rtmID!!) // 缓存 RTM ID
        }
        versionInfo = info
        return versionInfo
    }

    suspend fun syncGiftList() {
        val result = withContext(Dispatchers.IO) {
            sysRepository.request { GiftListContinuation(sysRepository)() }
        }
        // Null data leaves both the table and the stored version unchanged.
        val gift = result.data ?: return
        val db = GiftDataBase.getInstance()
        // Writing the version only after the insert means an exception here keeps the old version,
        // so a later applySysConfig retries the sync.
        db.giftDao.deleteAll()
        db.giftDao.insertAll(gift.data)
        Base.mmkv.encode("giftVersion", gift.giftVersion) // 缓存服务端同步的礼物版本号
    }

}
