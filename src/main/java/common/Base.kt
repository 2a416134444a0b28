/*
 * Opens one shared MMKV store lazily, on the first read of mmkv.
 */
package common

import com.tencent.mmkv.MMKV

/** The app's key-value store ("app"): RTC/RTM ids, the synced gift-list version. */
object Base {
    @JvmStatic
    val mmkv: MMKV by lazy { MMKV.mmkvWithID("app") }
}
