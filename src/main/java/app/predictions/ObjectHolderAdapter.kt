package app.predictions

import android.content.ClipData
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import cache.CacheRequest
import capture.CaptureSession
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.j0_2
import com.luck.picture.lib.R
import compat.ContentInfoWrapper
import connection.ConnectionUtils
import connection.ListenProvider
import connection.ListenQuerySpec
import connection.OutstandingListen
import connection.PersistentConnection
import contentinfo.ContentInfoBuilder
import contentinfo.ContentInfoHolder
import databinding.FragmentNatalChartBinding
import futures.FutureListener
import host.OuterComponent
import imaging.ImageCallback
import listening.ListenCallback
import platform.ContentInfoHelper
import query.QuerySpec
import repository.SyncRepo
import result.EntryResult
import store.EntryKey
import store.EntryStore
import sync.CompletionCallback
import sync.SyncHandle
import sync.Tag
import tasks.SuccessListener
import tracking.ChartLoadState
import java.util.HashMap

/**
 * target holds a different type depending on which interface method is called; every method casts
 * it and throws ClassCastException if it is the wrong type.
 */
class ObjectHolderAdapter(var target: Any? = null) : FutureListener<Void?>, ContentInfoBuilder, ListenProvider,
    SuccessListener<Void?>, CompletionCallback, ImageCallback {
    constructor(context: OuterComponent) : this(context as Any)

    /**
     * Wraps a platform ContentInfo.Builder created from the clip and source, which the builder
     * methods below cast back.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfoHelper.createBuilder(data, source))

    override fun setFlags(i: Int) = ContentInfoHelper.setFlags(target as ContentInfo.Builder, i)
    override fun setLinkUri(uri: Uri?) = ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    override fun setExtras(bundle: Bundle?) = ContentInfoHelper.setExtras(target as ContentInfo.Builder, bundle)
    override fun build() = ContentInfoHolder(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    /**
     * Any failure of the observed future closes the capture session.
     */
    override fun onFailure(e: Throwable) = (target as CaptureSession).close()
    override fun onSuccess(o: Void?) = Unit
    override fun stopListening(query: QuerySpec) {
        val connection = (target as SyncRepo).connection as PersistentConnection
        val path = query.path.asList()
        val params = query.params.toWireParams()
        val listenSpec = ListenQuerySpec(path, params)
        val logger = connection.logger
        if (logger.isDebugEnabled()) {
            logger.debug("unlistening on $listenSpec", null)
        }
        // The listen is removed locally even when offline; the unlisten message is only sent while
        // connected.
        val listen = connection.removeListen(listenSpec)
        if (listen != null && connection.isConnected()) {
            val request = HashMap<String, Any?>()
            val spec = listen.query
            request["p"] = ConnectionUtils.pathToString(spec.path)
            val tag = listen.tag
            // Query params and tag are sent only for tagged listens; untagged ones send the path
            // alone.
            if (tag != null) {
                request["q"] = spec.params
                request["t"] = tag
            }
            connection.sendAction("n", false, request, null)
        }
        // Runs after both local removal and sending, so the idle check sees the reduced listen
        // set.
        connection.doIdleCheck()
    }
    override fun startListening(
        query: QuerySpec,
        tag: Tag?,
        hashProvider: SyncHandle,
        listener: SyncHandle
    ) {
        val connection = (target as SyncRepo).connection as PersistentConnection
        val path = query.path.asList()
        val params = query.params.toWireParams()
        val tagValue = tag?.value
        val callback = ListenCallback(this, listener)
        val listenSpec = ListenQuerySpec(path, params)
        val logger = connection.logger
        if (logger.isDebugEnabled()) {
            logger.debug("Listening on $listenSpec", null)
        }
        val listens = connection.listens
        // Registering the same spec twice is a hard assertion failure, not a replacement.
        ConnectionUtils.hardAssert(!listens.containsKey(listenSpec), "listen() called twice for same QuerySpec.")
        if (logger.isDebugEnabled()) {
            logger.debug("Adding listen query: $listenSpec", null)
        }
        val listen = OutstandingListen(callback, listenSpec, tagValue, hashProvider)
        // Stored before sending so an offline listen is kept and can be sent later; while
        // connected it is sent at once.
        listens[listenSpec] = listen
        if (connection.isConnected()) {
            connection.sendListen(listen)
        }
        connection.doIdleCheck()
    }

    override fun onComplete() {
        (target as TaskCompletionSource<Void?>).setResult(null)
    }
    override fun onLoaded(drawable: Drawable) {
        val fragment = target as NatalChartFragment
        (fragment.binding!! as FragmentNatalChartBinding).apply {
            coverImage.setImageDrawable(drawable)
            chartImageProgress.clearAnimation()
            chartImageProgress.visibility = View.GONE
        }
        // State 1 marks a loaded chart; onFailed sets 0.
        ChartLoadState.instance.setState(1)
    }

    fun windowAnimationStyle(): j0_2 {
        // Lazily creates the style once and stores it in target, so later calls return the same
        // object.
        if ((target as j0_2?) == null) {
            val enter = R.anim.ps_anim_enter
            val exit = R.anim.ps_anim_exit
            val style = j0_2()
            // Enter and exit animations are reused for both pairs of fields.
            style.a = enter
            style.b = exit
            style.c = enter
            style.d = exit
            target = style
        }
        return target as j0_2
    }
    override fun onFailed(drawable: Drawable?) = ChartLoadState.instance.setState(0)
    override fun onCleared(drawable: Drawable?) = Unit
    fun findEntry(): EntryResult? {
        val request = target as CacheRequest
        val store = request.store as EntryStore
        // Marking in use and the lookup happen under the store's lock so no other thread holding
        // that lock runs between them.
        val entry = synchronized(store) {
            request.markInUse(true)
            store.find((request.key as EntryKey).value)
        }
        // A miss returns null; a hit is wrapped with the value 1.
        return if (entry != null) EntryResult(entry, 1) else null
    }
    /**
     * Called on each scale gesture: scales around the focus point and then translates,
     * unless the maximum scale is already reached and the gesture zooms in further.
     */
    fun onScale(
        scaleFactor: Float,
        focusX: Float,
        focusY: Float,
        dx: Float,
        dy: Float
    ) {
        val attacher = target as ZoomAttacher
        // Shrinking gestures are always applied; growing ones stop once current scale reaches the
        // maximum, so a single step may still overshoot it.
        if (attacher.currentScale() < attacher.maxScale || scaleFactor < 1f) {
            // Scaling comes before translation, so the pan offset is not itself scaled.
            attacher.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            attacher.suppMatrix.postTranslate(dx, dy)
            attacher.applyMatrix()
        }
    }
}
