/*
 * Measures five media cache directories, logs each size and stores a combined total on the
 * fragment, then refreshes the size label. The directory scans run on whatever dispatcher the
 * caller uses; only the label update is switched to Dispatchers.Main, after cacheSize is set.
 */
package app.settings.actions

import logging.Logger2 as Logger
import app.media2.MediaCache
import com.dormeren.app.settings.SettingsFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.calculateCacheSize() {
    MediaCache.sizeCache
    val dirSize = MediaCache.calculateSize(File(MediaCache.videoCachePath()))
    val dirSize2 = MediaCache.calculateSize(File(MediaCache.videoCache2Path()))
    val dirSize3 = MediaCache.calculateSize(File(MediaCache.imageCachePath()))
    val dirSize4 = MediaCache.calculateSize(File(MediaCache.imageCache2Path()))
    val dirSize5 = MediaCache.calculateSize(File(MediaCache.orderPdfDir()))
    Logger.debug(
        "videoCacheSize=" +
                dirSize +
                " .. videoCacheSize2=" +
                dirSize2 +
                " .. imageCacheSize=" +
                dirSize3 +
                " .. coilSize=" +
                dirSize4 +
                " .. pdfCacheSize=" +
                dirSize5
    )
    // For example, a total of 150000 bytes is stored as 0, while 250000 is kept as 250000.
    val currentSize = dirSize + dirSize3 + dirSize4 + dirSize5
    // Sizes below 200000 bytes are shown as empty
    this.cacheSize = if (currentSize < 200000L) 0L else currentSize
    // Views may be touched only on the main thread, so the label update is dispatched there.
    withContext(Dispatchers.Main) {
        updateCacheSizeText()
    }
}
