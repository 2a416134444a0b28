/*
 * Pairs a bitmap with a map of extras and compares by value: two results are equal when both
 * bitmaps and both extras maps are equal, and the hash combines the two.
 */
package app.memory

import android.graphics.Bitmap

class BitmapResult(
    val bitmap: Bitmap,
    val extras: Map<Any, Any>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapResult && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
