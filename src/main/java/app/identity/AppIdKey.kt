/*
 * Glide cache key that writes a fixed application-id string into the disk-cache digest, so every
 * instance yields the same key.
 */
package app.identity

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/** Cache key built from the application id. */

class AppIdKey : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.dormeren.app".toByteArray(charset = Charsets.UTF_8))
    }

    /**
     * Every AppIdKey equals every other, and the bare id string also counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            "com.dormeren.app" -> true
            is AppIdKey -> true
            else -> false
        }
    }

    /**
     * A constant hash keeps every AppIdKey consistent with equals.
     */
    override fun hashCode(): Int {
        return -1917835817
    }

}
