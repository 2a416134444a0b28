/*
 * Subclasses take a serializable payload plus decode options and return a bitmap, or null when
 * there is none.
 */
package decoding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.Serializable

/** Turns one kind of payload (bytes, a file path ...) into a bitmap with the given options. */
abstract class DataBitmapDecoder {
    abstract fun decode(data: Serializable, ops: BitmapFactory.Options): Bitmap?
}
