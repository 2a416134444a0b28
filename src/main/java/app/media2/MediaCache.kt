package app.media2

import app.profile.ui.UserSession
import com.danikula.videocache.HttpProxyCacheServer
import com.dormeren.app.App
import java.io.File

/**
 * Lazy members resolve their directories on first read, but the init block runs eagerly when the
 * object is first touched and creates the image and order PDF folders.
 */
object MediaCache {

    @JvmField
    val sizeCache = lazy {
        App.instance.cacheDir
    }

    @JvmField
    val deleteCache = lazy {
        File(imageCachePath())
    }

    @JvmField
    val videoCacheDir = lazy {
        File(videoCachePath())
    }

    /** The database the ExoPlayer video cache keeps its index in (cleared with the cache). */
    @JvmField
    val databaseProvider = lazy {
        androidx.media3.database.StandaloneDatabaseProvider(App.instance)
    }

    init {
        // Both folders are created here so later writes can assume they exist; mkdirs also builds
        // any missing parents.
        File(imageCachePath()).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        File(orderPdfDir()).apply {
            if (!exists()) mkdirs()
        }
    }

    @JvmField
    val proxyServer = lazy {
        HttpProxyCacheServer(App.instance)
    }

    // cached file uri when the video is already stored, otherwise the proxy url
    @JvmStatic
    fun getProxyUrl2(url: String?): String {
        // Null or empty input yields an empty string without starting the proxy server.
        if (url.isNullOrEmpty()) return ""
        return proxyServer.value.getProxyUrl(url)
    }

    // sums the sizes of all files below the directory
    @JvmStatic
    fun calculateSize(dirSize: File): Long {
        // A missing path counts as zero bytes; a plain file returns its own length.
        if (!dirSize.exists()) return 0L
        var point = 0L
        if (dirSize.isDirectory) {
            val contents = dirSize.listFiles()
            // listFiles returns null when the directory cannot be read, which leaves the total at
            // zero.
            contents?.forEach { su ->
                point += calculateSize(su)
            }
        } else {
            point = dirSize.length()
        }
        return point
    }

    @JvmStatic
    fun deleteDirectory(directory: File) {
        if (!directory.exists() || !directory.isDirectory) return
        try {
            // Only the children are removed, so the directory itself stays in place for later use.
            directory.listFiles()?.forEach { it.deleteRecursively() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun videoCachePath(): String =
        App.instance.cacheDir.absolutePath + File.separator + "video-cache"

    @JvmStatic
    fun imageCachePath(): String =
        App.instance.cacheDir.absolutePath + File.separator + "image-cache"

    @JvmStatic
    fun imageCache2Path(): String =
        App.instance.cacheDir.absolutePath + File.separator + "image-cache2"

    @JvmStatic
    fun videoCache2Path(): String =
        App.instance.cacheDir.absolutePath + File.separator + "video-cache2"

    /** Where an image is written before it is copied into the gallery. */
    @JvmStatic
    fun saveDirectoryPath(): String =
        App.instance.cacheDir.absolutePath + File.separator + "save-image"

    @JvmStatic
    fun orderPdfDir(): String =
        App.instance.filesDir.absolutePath + File.separator + "order-pdf" + UserSession.pathSuffix()

    /** Where downloads (order and report PDFs) are kept: the order PDF folder the order screens look in. */
    @JvmStatic
    fun downloadDir(): File = File(orderPdfDir())
}
