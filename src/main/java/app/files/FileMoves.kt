/*
 * Copies with overwrite and deletes the source only when renameTo reports failure.
 */
package app.files

import java.io.File

/** Moves this file to [target], replacing it: a rename, or a copy and delete across file systems. */
fun File.moveTo(target: File) {
    if (!renameTo(target)) {
        copyTo(target, overwrite = true)
        delete()
    }
}
