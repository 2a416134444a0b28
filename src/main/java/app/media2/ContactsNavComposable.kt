package app.media2

import com.tencent.mmkv.MMKV

/** Values kept for the whole process: the "app" MMKV store, whether the day-two login was marked, and a cache dropped on logout. */
object ContactsNavComposable {
    @JvmField
    var mmkv: MMKV? = null

    @JvmField
    var kd2Marked = false

    @JvmField
    var cache: Any? = null
}
