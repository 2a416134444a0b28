package app.settings.actions

import app.log.Logger
import app.media2.MediaCache
import com.dormeren.app.settings.SettingsFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.calculateCacheSize() {
    // Read without using the result.
    MediaCache.sizeCache
    val dirSize = MediaCache.directorySize(File(MediaCache.videoCacheDir))
    val dirSize2 = MediaCache.directorySize(File(MediaCache.videoCacheDir2))
    val dirSize3 = MediaCache.directorySize(File(MediaCache.proxyServer))
    val dirSize4 = MediaCache.directorySize(File(MediaCache.imageCacheDir2))
    val dirSize5 = MediaCache.directorySize(File(MediaCache.orderPdfDir))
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
    // The second video directory is logged but left out of the total.
    val currentSize = dirSize + dirSize3 + dirSize4 + dirSize5
    // Sizes below 200000 bytes are shown as empty
    this.cacheSize = if (currentSize < 200000L) 0L else currentSize
    // The text update is switched to the main thread because this function may run on a background
    // dispatcher.
    withContext(Dispatchers.Main) {
        updateCacheSizeText()
    }
}
