/*
 * Runs one of several unrelated jobs on a target object, chosen by kind, as a Runnable that can be
 * posted or scheduled elsewhere. Each branch casts target to the type its job needs, so a target
 * that does not match its kind throws ClassCastException. Kind 2 clears the image, video and other
 * file caches and must run on a background thread. Kinds outside 0 to 7 fall through and do
 * nothing.
 */
package app.tasks2

import android.database.SQLException
import app.actions.DeferredAction
import app.analytics2.Analytics
import app.databinding.EditFormBinding
import app.databinding.ProfileBindingBase
import app.exocache.CacheUidReader
import app.exocache.ContentIndexTables
import androidx.media3.database.DatabaseIOException
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.VersionTable
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import java.util.concurrent.Future
import app.log.api.EventUploadHolder
import app.media2.ImageUtils
import app.media2.MediaCache
import app.network.ApiRequests
import app.settings.actions.CacheClearDialog
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.widgets.aspects.AspectsView
import com.bumptech.glide.Glide
import keyboard.showKeyboard
import java.io.File

/**
 * kind 값에 따라 target에 대한 작업을 실행한다
 */
class PostRunnable2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // For kind 0, cancel(true) also interrupts the task if it is already running.
        if (kind == 0) {
            (target as Future<*>).cancel(true)
            return
        }
        if (kind == 1) {
            val postData = target as Map<String, Any?>
            val provider = Analytics.logProvider.value as EventUploadHolder
            // Any failure while encoding or uploading is swallowed, so the event is dropped with
            // no retry and the caller never learns of it.
            try {
                val encoded = ApiRequests.toJsonRequestBody(postData)
                provider.api.uploadAppEvent(encoded).execute()
            } catch (ignore: java.lang.Exception) {}
            return
        }
        if (kind == 2) {
            /* Cache clear */
            val dialog = target as CacheClearDialog
            // clear Glide disk cache
            val glide = Glide.get(dialog.context)
            // This check runs before anything is deleted, so running kind 2 on the main thread
            // throws and leaves every cache untouched.
            if (!com.bumptech.glide.util.Util.isOnBackgroundThread()) {
                throw IllegalArgumentException("You must call this method on a background thread")
            }
            glide.clearDiskCache()

            // delete the ExoPlayer cache and its database tables
            val videoCache = MediaCache.videoCacheDir.value
            val databaseProvider = MediaCache.databaseProvider.value as DatabaseProvider?
            if (videoCache.exists()) {
                val files = videoCache.listFiles()
                // listFiles gives null when the path is not a readable directory, so it is just
                // deleted without any database cleanup.
                if (files == null) {
                    videoCache.delete()
                } else {
                    if (databaseProvider != null) {
                        val uid = CacheUidReader.loadUid(files)
                        // -1 means no uid was found, so the database tables are left alone but the
                        // files are still deleted below.
                        if (uid != -1L) {
                            try {
                                // For example uid 255 gives hex ff and the table name
                                // ExoPlayerCacheFileMetadataff.
                                val hexUid = java.lang.Long.toHexString(uid)
                                try {
                                    val tableName = "ExoPlayerCacheFileMetadata" + hexUid
                                    val writableDatabase = databaseProvider.writableDatabase
                                    // The version removal and the table drop commit together; if
                                    // either throws, endTransaction runs without
                                    // setTransactionSuccessful and both roll back.
                                    writableDatabase.beginTransactionNonExclusive()
                                    try {
                                        VersionTable.removeVersion(writableDatabase, 2, hexUid)
                                        writableDatabase.execSQL("DROP TABLE IF EXISTS " + tableName)
                                        writableDatabase.setTransactionSuccessful()
                                    } finally {
                                        writableDatabase.endTransaction()
                                    }
                                } catch (e: SQLException) {
                                    // Wrapping lets the outer catch log the failure instead of
                                    // ending the whole cache clear.
                                    throw DatabaseIOException(e)
                                }
                            } catch (e: DatabaseIOException) {
                                Log.w("SimpleCache", "Failed to delete file metadata: " + uid)
                            }
                            // Tried on its own, so the content index is deleted even when the
                            // metadata step failed.
                            try {
                                ContentIndexTables.delete(databaseProvider, java.lang.Long.toHexString(uid))
                            } catch (e: DatabaseIOException) {
                                Log.w("SimpleCache", "Failed to delete file metadata: " + uid)
                            }
                        }
                    }
                    // Files are removed only after the tables, whether or not the table steps
                    // succeeded.
                    Util.recursiveDelete(videoCache)
                }
            }

            MediaCache.deleteDirectory(File(MediaCache.videoCache2Path()))
            MediaCache.deleteDirectory(File(MediaCache.orderPdfDir()))

            // evict every entry of the image http cache
            val cache = ImageUtils.imageLoader.diskCache
            if (cache != null) {
                cache.clear()
            }

            return
        }
        if (kind == 3) {
            val dialog = target as EditPhoneNumberBottomDialog
            // Dismisses even if state was already saved, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss()
            return
        }
        if (kind == 4) {
            val f = target as EmailCodeInputFragment
            val activity = f.requireActivity()
            // binding must be set when this runs, or !! throws NullPointerException.
            val editText = (f.binding!! as EditFormBinding).inputField
            activity.showKeyboard(editText)
            return
        }
        if (kind == 5) {
            val f = target as PhoneVerCodeFragment
            (f.binding!! as ProfileBindingBase).inputField.requestFocus()
            return
        }
        if (kind == 6) {
            (target as DeferredAction).perform()
            return
        }
        if (kind == 7) {
            AspectsView.refreshAspects(target as AspectsView)
            return
        }
        // kind 8: a Compose ui graphics-layer lambda (shrunk androidx m_2), a library internal, left out (can't compile; README)
        // else: Facebook AccessTokenManager's posted token refresh, a library internal, left out (can't compile; README)
    }
}
