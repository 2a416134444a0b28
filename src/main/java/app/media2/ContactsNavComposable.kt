package app.media2

import com.tencent.mmkv.MMKV

/**
 * Process-wide holders the start and the logout share: the "app" MMKV store once opened, the
 * day-two report flag, and the cached contacts list the logout drops.
 */
object ContactsNavComposable {
    @JvmField
    var cache: Any? = null

    @JvmField
    var mmkv: MMKV? = null

    @JvmField
    var kd2Marked: Boolean = false
}
