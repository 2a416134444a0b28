/*
 * One shared wrapper over Base.mmkv: the private constructor and the eagerly created companion
 * store make instance() return the same object every time.
 */
package app.profile.ui

import common.Base

/** The app's key-value store (the "app" MMKV store of common.Base), reached through instance(). */
class KeyValueStore private constructor() {

    fun put(key: String, value: String?) {
        Base.mmkv.encode(key, value)
    }

    /** The string stored under [key], or null when there is none. */
    fun getString(key: String): String? = Base.mmkv.decodeString(key)

    companion object {
        private val store = KeyValueStore()

        @JvmStatic
        fun instance(): KeyValueStore = store
    }
}
