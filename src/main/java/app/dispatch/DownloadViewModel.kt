/*
 * Downloads a file over HTTP into the app cache and exposes loading and progress as Compose state
 * for the UI. Only one download runs at a time, because startDownload cancels the job before it.
 * Bytes are streamed on the IO dispatcher, and progress is posted to the main thread after each
 * chunk. A finished file is moved into MediaCache.downloadDir, the same folder openPdf reads from
 * by name, so a file must be downloaded first before openPdf can open it.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.files.moveTo
import logging.Logger2
import app.media2.MediaCache
import app.base.BaseViewModel
import com.dormeren.app.R
import com.dormeren.app.App
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

open class DownloadViewModel : BaseViewModel() {
    var isLoading by mutableStateOf(false)
    /**
     * -1 means no download or a failed one; otherwise the value is the fraction received, from 0
     * to 1.
     */
    var progress by mutableFloatStateOf(-1f)
        private set
    private var downloadJob: Job? = null
    /**
     * Progress writes from the IO coroutine go through this main-looper handler, so the Compose
     * state changes on the main thread.
     */
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun buildCacheFileName(url: String): String {
        val fileName = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
        // Extension is whatever follows the last '.', or the whole url if there is none
        val extension = url.takeLastWhile { it != '.' }
        return "$fileName.$extension"
    }

    /**
     * Returns false only when the file has not been downloaded; it returns true even when no app
     * can open the PDF, in which case a toast is shown instead.
     */
    open fun openPdf(context: Context, pdfFileName: String): Boolean {
        // 在这里完成Pdf的打开
        if (!File(MediaCache.downloadDir(), pdfFileName).exists()) return false

        val file = File(MediaCache.downloadDir(), pdfFileName)
        if (file.exists()) {
            val intentView = Intent(Intent.ACTION_VIEW)
            intentView.setDataAndType(
                FileProvider.getUriForFile(
                    context, "com.dormeren.app.fileProvider", file
                ), MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            )
            intentView.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            intentView.action = Intent.ACTION_VIEW
            try {
                context.startActivity(intentView)
            } catch (e: Exception) {
                "Can find a PDF reader".showInfoToast()
            }
            return true
        }
        return false
    }

    fun updateProgress(progress0: Float) {
        progress = progress0
    }

    /**
     * A null or empty URL does nothing and leaves the current download running.
     */
    fun startDownload(fileUrl: String?, fileName: String?, onComplete: (() -> Unit)? = null) {
        if (fileUrl.isNullOrEmpty()) return

        Logger2.log("fileUrl=$fileUrl")

        // Cancellation is cooperative: the old job stops at its next isActive check in the read
        // loop.
        downloadJob?.cancel()

        if (downloadJob != null) {
            downloadJob = null
            mainHandler.post { updateProgress(-1f) }
        }

        updateProgress(-1f)
        updateProgress(0f)
        isLoading = true

        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            val cacheDirectory = App.instance.cacheDir
            // The file is written into cacheDir first and moved only once it is complete, so the
            // download folder never holds a partial file.
            val targetFile = File(cacheDirectory.absolutePath, fileName)
            Logger2.log("download[$fileUrl], into[${targetFile.absolutePath}]")
            try {
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                val request = Request.Builder().url(fileUrl).build()

                // A network exception becomes null here and is then rethrown below as an
                // IOException, so every failure is handled by the outer catch.
                val response = try {
                    OkHttpClient().newCall(request).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (response == null || !response.isSuccessful) {
                    response?.close()
                    throw IOException("download failed, code=${response?.code}")
                }

                response?.body?.let { body ->
                    val fileLength = body.contentLength()
                    Logger2.log("fileLength=$fileLength")

                    // A mutable holder that the posted lambdas read when they run, so each update
                    // shows the count at that moment; for example, 40960 of 81920 bytes gives 0.5.
                    val out = Ref.LongRef()

                    body.byteStream().use { bis ->
                        FileOutputStream(targetFile).use { fos ->
                            val bufferSize = 80 * 1024
                            val buffer = ByteArray(bufferSize)
                            var bytesRead: Int
                            // isActive is checked before each read of up to 80 KiB, so a cancel
                            // stops the copy between chunks.
                            while (isActive) {
                                bytesRead = bis.read(buffer, 0, bufferSize)

                                if (bytesRead != -1) {
                                    fos.write(buffer, 0, bytesRead)

                                    out.element += bytesRead

                                    // 更新进度
                                    mainHandler.post { updateProgress(out.element.toFloat() / fileLength) }
                                } else
                                    break
                            }
                        }
                    }
                    // A cancelled job returns here, leaving the partial file in the cache with no
                    // move and no toast.
                    if (!isActive) return@launch

                    Logger2.log("download work process=[${out.element}/$fileLength]")
                    if (targetFile.exists()) {
                        // 移动过去
                        targetFile.moveTo(File(MediaCache.downloadDir(), fileName))
                    }
                }

                // This runs only after a successful response; a failed call or error status
                // throws into the catch below.
                withContext(Dispatchers.Main) {
                    isLoading = false
                    updateProgress(1.0f)
                    App.instance.resources.getString(R.string.download_success).showWarningToast()
                }

                // Called on the IO dispatcher, only after a successful download.
                onComplete?.invoke()
                Logger2.log("download work ended=$fileUrl")
            } catch (e: Exception) {
                // The reset runs on the main dispatcher of viewModelScope.
                viewModelScope.launch { updateProgress(-1f) }

                try {
                    // Removes the partial file; any error during cleanup is ignored.
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                } catch (e: Exception) {
                }
                e.printStackTrace()
                Logger2.log(e.message)
            }
            // Clears loading after both the success path and the failure path.
            withContext(Dispatchers.Main) {
                isLoading = false
            }
        }
    }
}
