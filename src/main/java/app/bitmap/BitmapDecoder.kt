/*
 * Decodes a Bitmap from either a byte array or a file path, picked by kind. The shared instances
 * fromBytes and fromFile cover the two cases.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import decoding.DataBitmapDecoder
import java.io.Serializable

class BitmapDecoder(val kind: Int) : DataBitmapDecoder() {

    /**
     * data is cast to match kind, so a mismatched type throws ClassCastException. Kind 0 reads
     * bytes and any other kind reads a path. The result is null when decoding fails.
     */
    override fun decode(data: Serializable, ops: BitmapFactory.Options): Bitmap? =
        when (kind) {
            0 -> { // fromBytes
                val bytes = data as ByteArray
                // Decodes the whole array, starting at offset 0.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, ops)
            }
            else -> { // fromFile
                val path = data as String
                BitmapFactory.decodeFile(path, ops)
            }
        }

    companion object {
        @JvmField
        val fromBytes = BitmapDecoder(0)

        @JvmField
        val fromFile = BitmapDecoder(1)
    }
}
