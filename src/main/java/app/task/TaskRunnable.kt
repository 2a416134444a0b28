/*
 * Bundles many unrelated small jobs into one Runnable: the constructors store an untyped target
 * plus an integer kind, and run() switches on kind, casts target to the type that branch expects,
 * and performs one job on it. The jobs include showing the soft keyboard, polling a
 * modification-log table and notifying observers, downloading an image over HTTP with manual
 * redirect handling, settling a bottom sheet, re-sending a stored pointer event, updating popups,
 * building a repository's persistent connection and sync trees, and interrupting idle connections.
 * Branches share no state and depend only on target. If the kind and the target do not match, the
 * cast throws ClassCastException. queryInvalidatedTableIds serves kind 1 and runs inside that
 * branch's transaction.
 */
package app.task

import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.f4_2
import androidx.compose.ui.platform.AndroidComposeView

import border.BorderModifier

import callback.AuthCallback
import callback.LayoutManagerCallback

import collections.EmptySet

import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.g
import com.luck.lib.camerax.CustomCameraView
import com.luck.lib.camerax.PictureCameraActivity
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.magical.MagicalView
import com.luck.picture.lib.magical.ViewParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import connection.PersistentConnection

import core.InfoKeys
import core.RepoContext
import core.RepoInfo
import core.SyncTree
import core.UserWriteOperation
import core.WriteRecord

import errors.DownloadException

import events.ListenHandler

import format.Strings

import app.listeners.HashtagClickListener

import healer.BecomeHealerViewModel

import host.HostInfo

import invalidation.InvalidationObserver
import invalidation.TableTracker

import io.CloseableUtils

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

import listeners.ChangeListenerAdapter
import listeners.ConnectionStateListener

import logging.LogWrapper

import mention.MentionClickListener

import modifier.ModifierBuilder

import persistence.StorageAdapter

import picker.LocationPickerBindingBase
import picker.TagClickListener

import preview.ViewParamsCache

import queue.QueueNode

import razerdp.basepopup.BasePopupWindow

import repo.Repository

import resolve.ServerValues

import session.BinderDeathHandler

import sets.GenderOptionRowLambda

import sheet.SettlingTracker

import snapshot.Nodes

import state.AppCheckCallback
import state.PendingState

import stream.LocalStream
import stream.RequestKey
import stream.ResponseStreams
import stream.StreamUtils
import stream.ViewDataBindingBase2

import threads.ThreadTask

import tooltip.TooltipPopup

import tree.TreeNode

import util.Checks
import util.TaskExecutor
import util.TaskQueue

// Runs one of several small tasks against [target]; [kind] selects which one.
class TaskRunnable(val target: Any, val kind: Int) : Runnable{

    /**
     * Fixes kind 2, so running this instance downloads the image addressed by key.
     */
    constructor(key: RequestKey): this(key, 2)

    /**
     * Fixes kind 6. The configuration argument is accepted but not stored, so only popupHelper is
     * kept as target.
     */
    constructor(popupHelper: razerdp.basepopup.l_2, configuration: Configuration): this(popupHelper, 6)

    /**
     * Reads every log row with invalidated = 1 and adds column 0 of each row to a set, then passes
     * that set through b_2.d and returns the result. The tracker's resetStatement is executed only
     * when the result holds at least one element.
     */
    fun queryInvalidatedTableIds(): GenderOptionRowLambda {
        val tracker = target as TableTracker
        val tables = GenderOptionRowLambda()
        // The query result is held as a Closeable so that it can be closed on both the success
        // path and the failure path below.
        val closeable = tracker.database.query(ModifierBuilder("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 4), null) as Closeable
        try {
            val cursor = closeable as Cursor
            while (cursor.moveToNext()) {
                tables.add(cursor.getInt(0))
            }
        } catch (e: Throwable) {
            CloseableUtils.closeFinally(closeable, e)
            throw e
        }
        // This is the normal path: the cursor is closed with no pending error.
        CloseableUtils.closeFinally(closeable, null)
        val result = com.google.firebase.b_2.d(tables)
        // An empty result skips the reset entirely, so only a poll that found tables runs the
        // statement.
        if (!result.elements.isEmpty()) {
            // Both checks throw when resetStatement is null, so the tracker must have prepared it
            // first. The IllegalStateException from checkNotNull is caught by kind 1 and logged
            // like a closed database.
            checkNotNull(tracker.resetStatement)
            val statement = requireNotNull(tracker.resetStatement)
            statement.execute()
        }
        return result
    }

    /**
     * Each branch recasts target to its own type, so target must match the kind chosen at
     * construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                var view = target as View
                // Focus is requested only when the view lacks it, using the touch-mode call in
                // touch mode. The code then switches to whichever descendant actually took focus,
                // so the keyboard is shown for that view.
                if (!view.hasFocus()) {
                    val TOUCH_POINT = ResponseContinuation.registry
                    if (view.isInTouchMode) {
                        view.requestFocusFromTouch()
                    } else {
                        view.requestFocus()
                    }
                    val focus: View? = view.findFocus()
                    if (focus != null) {
                        view = focus
                    }
                }
                // If the input method service is absent, the null-safe call skips showing the
                // keyboard.
                val systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                systemService?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val target = target as TableTracker
                // The database read lock is held while checking and querying, and the finally
                // block always releases it.
                val closeLock = target.database.readWriteLock.readLock()
                closeLock.lock()
                // A null value means no query ran, and an empty set means the query failed or
                // found nothing. Either one ends the branch before any observer is called.
                var newTables: Set<Int>? = null
                try {
                    // A query runs only when three things hold: the tracker is initialized, a
                    // refresh was pending, and the writable database is not already in a
                    // transaction. compareAndSet clears the pending flag atomically, so only one
                    // concurrent run can pass.
                    if (target.ensureInitialized() && target.pendingRefresh.compareAndSet(true, false) && !target.database.openHelper().getWritableDatabase().inTransaction()) {
                        val db = target.database.openHelper().getWritableDatabase()
                        // The query and the reset share one transaction. If
                        // queryInvalidatedTableIds throws, the transaction is never marked
                        // successful, so endTransaction rolls both back.
                        db.beginTransaction()
                        try {
                            newTables = queryInvalidatedTableIds()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    }
                } catch (ex:IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    newTables = EmptySet.INSTANCE
                } catch (ex:SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    newTables = EmptySet.INSTANCE
                } finally {
                    closeLock.unlock()
                }

                if (newTables == null || newTables.isEmpty()) {
                    return
                }
                // Observers are walked under the lock on their map. Each entry's value is cast to
                // InvalidationObserver and receives the same set of table ids.
                synchronized(target.observers){
                    val iterator = target.observers.iterator()
                    while(iterator.hasNext()) {
                        ((iterator.next() as Map.Entry<*, *>).value as InvalidationObserver).onTablesInvalidated(newTables)
                    }
                }
                return
            }
            2 -> {
                // connexion holds whichever stream is open, the response body or the error stream,
                // so the finally block closes it on every path.
                var connexion: InputStream? = null
                var conn: HttpURLConnection? = null
                var exception: Exception? = null
                // Redirects are queued again under the new URI and report no result here.
                var shouldNotify = true

                val target = target as RequestKey
                // This instance is kept for the issueResponse call at the end of the branch.
                val TOUCH_POINT = LocalStream.INSTANCE

                var iconBitmap: Bitmap? = null
                try {
                    val url = URL(target.uri.toString())
                    conn = url.openConnection() as HttpURLConnection
                    // Automatic redirects are turned off so that 301 and 302 responses reach the
                    // redirect case below instead of being followed silently.
                    conn.setInstanceFollowRedirects(false)
                    val responseCode = conn.getResponseCode()
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            connexion = ResponseStreams.open(conn)
                            // decodeStream returns null for data it cannot decode. That null
                            // bitmap is then reported with no exception.
                            iconBitmap = BitmapFactory.decodeStream(connexion)
                        }
                        HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
                            shouldNotify = false
                            // The redirect is recorded from the old URI to the new one, and the
                            // pending request for the old key is removed. Only if that request
                            // exists and is not cancelled is it enqueued again under a new
                            // RequestKey that keeps the original tag.
                            val redirectUrl = conn.getHeaderField("location")
                            if (!StreamUtils.isNullOrEmpty(redirectUrl)) {
                                val parsedUrl = Uri.parse(redirectUrl)
                                val TOUCH_POINT = ViewDataBindingBase2.TAG
                                ViewDataBindingBase2.registerRedirect(target.uri, parsedUrl)
                                val pendingRequest = LocalStream.removePendingRequest(target)
                                if (pendingRequest != null && !pendingRequest.isCancelled) {
                                    val request = pendingRequest.request
                                    val streamInfo = RequestKey(parsedUrl, target.tag)
                                    val key = androidx.media3.ui.b_2(streamInfo, false)
                                    LocalStream.enqueueRequest(request, streamInfo, LocalStream.downloadQueue, key)
                                }
                            }
                        }
                        else -> {
                            // Any other status reads the error stream in chunks of 128 characters
                            // into a DownloadException message. For example, a 300-character body
                            // takes reads of 128, 128 and 44, and the next read returns -1, which
                            // ends the loop. With no error stream, a fixed message is used
                            // instead.
                            connexion = conn.getErrorStream()
                            val errorBuilder = StringBuilder()
                            if (connexion != null) {
                                val isr = InputStreamReader(connexion)
                                val buffer = CharArray(128)
                                while (true) {
                                    val readBytes = isr.read(buffer, 0, buffer.size)
                                    if (readBytes <= 0) {
                                        break
                                    }
                                    errorBuilder.append(buffer, 0, readBytes)
                                }
                                StreamUtils.closeQuietly(isr)
                            } else {
                                errorBuilder.append("Unexpected error while downloading an image.")
                            }
                            exception = DownloadException(errorBuilder.toString())
                        }
                    }
                } catch (ex: IOException) {
                    // A connection or read failure becomes the reported exception, and the bitmap
                    // stays null.
                    exception = ex
                } finally {
                    StreamUtils.closeQuietly(connexion)
                    StreamUtils.disconnectQuietly(conn)
                }

                // Every non-redirect attempt reports once. The report carries the bitmap, the
                // exception, or both as null when decoding produced nothing.
                if (shouldNotify) {
                    TOUCH_POINT.issueResponse(target, exception, iconBitmap, false)
                }
            }
            3 -> {
                val target = target as SettlingTracker
                // isPosted is cleared before anything else in this branch.
                target.isPosted = false
                val bottomSheetBehavior: BottomSheetBehavior<*> = target.behavior as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.H0
                // While the drag helper keeps settling, settling continues toward the same
                // targetState. Otherwise targetState is passed to N, but only when G0 equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    target.continueSettlingToState(target.targetState)
                } else if (bottomSheetBehavior.G0 == 2) {
                    bottomSheetBehavior.N(target.targetState)
                }
            }
            4 -> {
                val target = target as AndroidComposeView
                // The runnable first removes any pending posting of this same instance from the
                // view.
                target.removeCallbacks(this)

                val event = target.i1
                if(event != null) {

                    // For a mouse, masked actions 10 and 1 end the branch, while for other tools
                    // only 1 does. A surviving event is re-sent with 7 when its action is 7 or 9,
                    // and with 2 otherwise. For example, a mouse event with action 9 is re-sent
                    // with 7, and a touch event with action 10 is re-sent with 2.
                    val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.getActionMasked()
                    if (if (isMouse) (action != 10 && action != 1) else action != 1) {
                        val checkHover = when (event.getActionMasked()) {
                            7, 9 -> 7
                            else -> 2
                        }
                        val target2 = target as AndroidComposeView
                        target2.H(event, checkHover,target2.j1, false)
                    }
                }
            }
            5 -> {
                val target = target as LocationPickerBindingBase
                (target.popupWindow as BasePopupWindow).k(target.payload)
            }
            6 -> {
                // The branch returns at once when c is null.
                val anchor = (target as razerdp.basepopup.l_2).c ?: return
                val position = anchor.p0
                val anchorView: View? = if (position == null) {
                    null
                } else {
                    position.b as View?
                }
                // When p0 is null, the view stays null and the flag stays false. The calls to i
                // and x.update() run only when a.d() returns true and a.y is set.
                var positionFlag = false
                if (position != null) {
                    positionFlag = position.a
                }

                if (anchor.a.d() && anchor.a.y != null) {
                    var anchorView2: View? = anchorView
                    if (anchorView2 == null) {
                        anchorView2 = anchor.p0?.b as View?
                    }
                    anchor.i(anchorView2, positionFlag)
                    anchor.a.x.update()
                }
            }
            7 -> {
                val target = target as SmartRefreshLayout
                // A registered listener handles the refresh. Without one, q is called on the
                // layout with 2000, true and false.
                val listener = target.X0
                if (listener != null) {
                    listener.onRefresh(target)
                } else {
                    target.q(2000, true, false)
                }
            }
            8 -> {
                val target = target as MagicalView
                // The transition has to start before the changes below, so that their layout
                // changes animate over 250 ms with bounds, transform and image-matrix changes
                // under the parent of n0.
                TransitionManager.beginDelayedTransition(target.n0.getParent() as ViewGroup, TransitionSet().setDuration(250).addTransition(
                    ChangeBounds()).addTransition(ChangeTransform()).addTransition(ChangeImageTransform()))
                val previewFragment = (target.u0 as LayoutManagerCallback).owner as PictureSelectorPreviewFragment
                // When o0 is set, the cached params are looked up one index further on. For
                // example, k0 = 3 reads entry 4.
                val position: Int = if (previewFragment.o0) previewFragment.k0 + 1 else previewFragment.k0
                val viewParams: ViewParams? = ViewParamsCache.getViewParams(position)
                // When cached params exist, the current page's photo view takes their c and d as
                // width and height and is center-cropped. Without them, its size is left as it is.
                if (viewParams != null) {
                    val contentHolder = previewFragment.g0.c(previewFragment.Z.getCurrentItem())
                    if (contentHolder != null) {
                        contentHolder.photoView.getLayoutParams().width = viewParams.c
                        contentHolder.photoView.getLayoutParams().height = viewParams.d
                        contentHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    }
                }
                target.n0.setTranslationX(0.0f)
                target.n0.setTranslationY(0.0f)
                target.p0.w(target.g)
                target.p0.v(target.d)
                val screenTop = target.c
                // The margin params are fetched from p0.b twice and reapplied after each change,
                // so the frame ends with top margin c and left margin b.
                val layoutCompat = (target.p0.b as ViewGroup.MarginLayoutParams).apply {
                    topMargin = screenTop
                }
                (target.p0.c as FrameLayout).setLayoutParams(layoutCompat)
                val screenLeft = target.b
                val layoutCompat2 = (target.p0.b as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = screenLeft
                }
                (target.p0.c as FrameLayout).setLayoutParams(layoutCompat2)
                target.b(true)
            }
            9 -> {
                val target = target as PersistentConnection
                // The timer field is cleared first. The connection is interrupted only when it is
                // idle and strictly more than 60000 ms have passed since lastActivityTime;
                // otherwise doIdleCheck is called again. For example, with a last activity at
                // 10000, the check at 75000 interrupts, and the check at 70000 does not.
                target.inactivityTimer = null
                val currentTime: Long = System.currentTimeMillis()
                if (target.isIdle() && currentTime > target.lastActivityTime + 60000L) {
                    target.interrupt("connection_idle")
                } else {
                    target.doIdleCheck()
                }
            }
            10 -> {
                val target = target as TooltipPopup
                val weakReference = target.anchorViewRef
                // The scroll listener is detached only while the anchor view is still referenced.
                // The popup is dismissed whenever it exists.
                if (weakReference.get() != null) {
                    (weakReference.get() as View).viewTreeObserver.removeOnScrollChangedListener(target.scrollChangedListener)
                }
                val popupWindow = target.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }
            11 -> {
                val target = target as BinderDeathHandler
                // The callback is removed from the owner's callbacks using its binder as the key.
                target.owner.callbacks.remove(target.record.callback.getBinder())
            }
            // 12: moved to app/settings/actions/DismissDialogRunnable.kt
            // 13: moved to app/settings/actions/DismissDialogRunnable.kt
            14 -> {
                val target = target as Repository
                val repoInfo = target.repoInfo as RepoInfo
                // Host info comes from repoInfo. The mention and tag listeners are wrapped as
                // providers on the context executor. An f4_2 then holds those providers together
                // with the profile service, executor, user agent, app id and the path of a private
                // sslcache directory.
                val hostInfo = HostInfo(repoInfo.host, repoInfo.namespace, repoInfo.secure)
                val context = target.context as RepoContext
                val platform = context.platform()
                val profileService = context.profileService
                val mentionListener = context.mentionListener
                val mentionProvider = HashtagClickListener(mentionListener, context.executor(), 10)
                val tagListener = context.tagListener
                val tagProvider = HashtagClickListener(tagListener, context.executor(), 10)
                val executor = context.executor()
                val userAgent = context.userAgent
                val app = context.app
                app.b()
                val appId = app.c.b
                val sslCacheDir = (context.platform().b as Context).applicationContext.getDir("sslcache", Context.MODE_PRIVATE).absolutePath
                val f4 = f4_2()
                f4.d = profileService
                f4.b = mentionProvider
                f4.c = tagProvider
                f4.a = executor
                f4.g = userAgent
                f4.r = appId
                f4.x = sslCacheDir

                // The state listener is registered on platform.c before the connection is stored
                // on target. initialize() runs only after listeners have been added to both
                // registries.
                val persistentConnection = PersistentConnection(f4, hostInfo, target)
                val stateListener = ConnectionStateListener(persistentConnection)
                (platform.c as g).a(stateListener)
                target.connection = persistentConnection

                val mentionRegistryOwner = context.mentionListener
                val mentionExecutor = context.runLoop.executor as TaskExecutor
                val authCallback = AuthCallback()
                val authListener = ChangeListenerAdapter(mentionExecutor, authCallback, 1)
                (mentionRegistryOwner.registry as BorderModifier).addListener(authListener)
                val tagRegistryOwner = context.tagListener
                val tagExecutor = context.runLoop.executor as TaskExecutor
                val appCheckCallback = AppCheckCallback()
                val appCheckListener = ChangeListenerAdapter(tagExecutor, appCheckCallback, 0)
                (tagRegistryOwner.registry as BorderModifier).addListener(appCheckListener)
                (target.connection as PersistentConnection).initialize()

                // Info data and server data get separate storages and sync trees. The info tree
                // uses a b_2 provider built from target and 15, and the server tree uses
                // ListenHandler.
                val serverStorage = StorageAdapter(12)
                val infoNode = TreeNode(10)
                infoNode.value = Nodes.DEFAULT
                target.infoNode = infoNode
                target.disconnectState = PendingState()
                val taskQueue = TaskQueue()
                target.transactionQueue = QueueNode(null, null, taskQueue, 3)
                val infoStorage = StorageAdapter(12)
                val infoListenProvider = razerdp.basepopup.b_2(target, 15)
                target.infoSyncTree = SyncTree(context, infoStorage, infoListenProvider)
                val listenHandler = ListenHandler(target)
                target.serverSyncTree = SyncTree(context, serverStorage, listenHandler)

                val writes = Collections.emptyList<WriteRecord>()
                // Server values are generated once from the server clock and shared by every write
                // that is restored below.
                val serverValues = ServerValues.generate(target.serverClock as androidx.compose.foundation.lazy.layout.a_2)
                var lastWriteId: Long = Long.MIN_VALUE
                for (write in writes) {
                    val onComplete = TagClickListener(13, target, write, false)
                    val writeId = write.writeId
                    // Write ids must strictly increase. For example, ids 4 then 7 pass, but 4 then
                    // 4 throw.
                    if (lastWriteId >= writeId) {
                        throw IllegalStateException("Write ids were not in order.")
                    }
                    val isOverwrite = write.isOverwrite()
                    val path = write.path
                    val logger = target.logger as LogWrapper
                    val id = write.writeId
                    // An overwrite is sent with action p and its full value, and a merge is sent
                    // with action m and a value map. Each one is then resolved against the server
                    // values and applied to the server sync tree inside a storage transaction,
                    // with 0 passed for an overwrite and 1 for a merge.
                    if (isOverwrite) {
                        if (logger.logsDebug()) {
                            logger.debug(Strings.concat(id, "Restoring overwrite with id "), null)
                        }
                        (target.connection as PersistentConnection).put("p", path.asString(), write.overwrite().toValue(true), null, onComplete)
                        val overwrite = write.overwrite()
                        val resolveTree = target.serverSyncTree as SyncTree
                        val resolved = ServerValues.resolveNode(overwrite, MentionClickListener(resolveTree, path, 13), serverValues)
                        val syncTree = target.serverSyncTree as SyncTree
                        val node = write.overwrite()
                        Checks.hardAssert("We shouldn't be persisting non-visible writes.", true)
                        val operation = UserWriteOperation(syncTree, path, node, write.writeId, resolved, 0)
                        syncTree.storage.runInTransaction(operation)
                    } else {
                        if (logger.logsDebug()) {
                            logger.debug(Strings.concat(id, "Restoring merge with id "), null)
                        }
                        (target.connection as PersistentConnection).put("m", path.asString(), write.merge().toValueMap(), null, onComplete)
                        val resolved = ServerValues.resolveMerge(write.merge(), target.serverSyncTree as SyncTree, path, serverValues)
                        val syncTree = target.serverSyncTree as SyncTree
                        val merge = write.merge()
                        val operation = UserWriteOperation(syncTree, path, merge, write.writeId, resolved, 1)
                        syncTree.storage.runInTransaction(operation)
                    }
                    // The id is recorded only after the write is applied, so the next write's id
                    // is compared against it.
                    lastWriteId = writeId
                }
                // Once setup finishes, both info flags start out false.
                target.updateInfo(InfoKeys.AUTHENTICATED, false)
                target.updateInfo(InfoKeys.CONNECTED, false)
            }
            15 -> {
                val target = target as ThreadTask

                // The calling thread is logged at error level before the task's onCancel runs.
                Log.e("ThreadUtils","onCancel: ${Thread.currentThread()}")
                target.onCancel()
            }
            16 -> {
                val target = target as BecomeHealerViewModel
                target.load()
            }
            17 -> {
                val target = target as CustomCameraView
                val previewView = target.b
                // The display id is stored only when both the preview view and its display exist.
                // A view that is not attached to a window returns no display.
                if (previewView != null) {
                    val display = previewView.display
                    if (display != null) {
                        target.x_3 = display.displayId
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here, including 12, 13 and any value above
                // 17, and target is cast to PictureCameraActivity.
                val target = target as PictureCameraActivity
                target.c.setCameraConfig(target.intent)
            }
        }
    }
}
