/*
 * Scans a cache folder's listing for uid files and returns the first whose name parses, so later
 * candidates are never looked at.
 */
package app.exocache

import androidx.media3.common.util.Log
import java.io.File

/** Reads the uid an ExoPlayer cache folder keeps as the name of its "<hex uid>.uid" file. */
object CacheUidReader {

    /** The uid of the first well-formed ".uid" file among [files], -1 when there is none; a malformed one is deleted. */
    fun loadUid(files: Array<File>): Long {
        for (file in files) {
            val name = file.name
            if (name.endsWith(".uid")) {
                try {
                    // Base 16 up to the first dot, so "1a2b.uid" gives 6699 and "zz.uid" throws.
                    return java.lang.Long.parseLong(name.substring(0, name.indexOf('.')), 16)
                } catch (e: NumberFormatException) {
                    Log.e("SimpleCache", "Malformed UID file: $file")
                    file.delete()
                }
            }
        }
        return -1L
    }
}
