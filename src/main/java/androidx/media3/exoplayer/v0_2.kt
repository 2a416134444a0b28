/*
 * Runs one of three jobs on a worker, chosen by a. Mode 0 passes a load error to an event
 * collector reached through a dispatch handle, and any mode other than 0 or 1 passes it to a
 * source event listener. Mode 1 reads an SVGA input stream, then either unzips it once into a
 * cache directory or inflates and decodes it directly, reporting every failure through the
 * parser's error path. The constructors fill the shared untyped fields, and run casts them back to
 * the types its branch expects.
 */
package androidx.media3.exoplayer

import analytics.EventCollector
import android.util.Pair
import closing.Closeables
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.proto.MovieEntity
import dispatch.WindowEvent
import flags.UnzipState
import handlers.DispatchHandle
import handlers.ParseCallback
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import svga.CacheType
import svga.PrepareCallback
import svga.SvgaCache
import svga.SvgaVideoEntity
import tasks.CacheTask
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable

class v0_2 : Runnable {
    /**
     * Picks the branch in run: the parser constructor always sets 1, and the other constructor
     * sets whatever mode it is given.
     */
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val g: Any?
    @JvmField val r: Any?
    @JvmField val b: Boolean
    /**
     * Holds the cache key String in mode 1 and the IOException in the load-error modes, which is
     * why it is typed only as Serializable.
     */
    @JvmField val x: Serializable?

    constructor(parser: SVGAParser, inputStream: InputStream, listener: ParseCallback?, name: String?, closeLocal: Boolean, cacheKey: String) {
        a = 1
        c = parser
        d = inputStream
        g = listener
        r = name
        b = closeLocal
        x = cacheKey
    }

    /**
     * Mode 0 expects owner to be a DispatchHandle, and other non-1 modes expect a WindowEvent with
     * payload as the SourceEventListener.
     */
    constructor(owner: Any?, payload: Any?, loadInfo: LoadInfo?, loadData: LoadData?, error: IOException?, wasCanceled: Boolean, mode: Int) {
        a = mode
        c = owner
        d = payload
        g = loadInfo
        r = loadData
        x = error
        b = wasCanceled
    }

    override fun run() {
        when (a) {
            // Forwards a load error to the event collector.
            0 -> {
                // The handle's target must be a y0_2 whose field i is the collector, or this cast
                // chain throws.
                val collector = ((c as DispatchHandle).target as y0_2).i as EventCollector
                // The pair's first item is passed on as a nullable Int and its second as a
                // nullable PeriodId.
                val eventTuple = d as Pair<*, *>
                collector.onLoadError(
                    eventTuple.first as Int?,
                    eventTuple.second as PeriodId?,
                    g as LoadInfo?,
                    r as LoadData?,
                    x as IOException?,
                    b
                )
            }

            // Decodes an SVGA movie from the input stream, unzipping or inflating it as needed.
            1 -> {
                val parser = c as SVGAParser
                val inputStream = d as InputStream
                val listener = g as ParseCallback?
                val name = r as String?
                val closeLocal = b
                val cacheKey = x as String
                try {
                    // A null result from reading the stream is reported as a read failure rather
                    // than thrown.
                    val bytesArray = SVGAParser.h(inputStream)
                    if (bytesArray != null) {
                        // Zipped data is unpacked into the cache by key, and anything else is
                        // treated as deflated movie bytes.
                        val isZip = SVGAParser.g(bytesArray)
                        if (isZip) {
                            // The lock is skipped when the cache directory already exists and no
                            // unzip is running; inside the lock, existence is checked again so
                            // only the first thread unpacks.
                            if (!SvgaCache.cacheDir(cacheKey).exists() || UnzipState.isUnzipping) {
                                synchronized(0) {
                                    val file = SvgaCache.cacheDir(cacheKey)

                                    val exists = file.exists()
                                    if (!exists) {
                                        // While set, the flag sends later callers into the lock,
                                        // where they wait until this unzip ends.
                                        UnzipState.isUnzipping = true
                                        val unzipStream = ByteArrayInputStream(bytesArray)
                                        try {
                                            SVGAParser.i(unzipStream, cacheKey)
                                            UnzipState.isUnzipping = false
                                        } catch (e: Throwable) {
                                            // Closes the stream while keeping the original error,
                                            // then rethrows it to the outer catch, which reports
                                            // it through f.
                                            Closeables.closeFinally(unzipStream, e)
                                            throw e
                                        }
                                        Closeables.closeFinally(unzipStream, null)
                                    }
                                }
                            }
                            // Loads the movie from the unpacked cache directory for this key once
                            // it exists.
                            parser.a(cacheKey, listener, name)
                        } else {
                            val caching0 = SvgaCache.cacheType
                            // For any non-default cache type, the raw bytes are written in the
                            // background while decoding continues here.
                            if (caching0 != CacheType.DEFAULT) {
                                val runnable = CacheTask(cacheKey, bytesArray, 16)
                                SVGAParser.d.execute(runnable)
                            }

                            // A null result means inflating failed, which is reported with its own
                            // message.
                            val decompressedBuf = SVGAParser.d(bytesArray)
                            if (decompressedBuf != null) {
                                val entity = MovieEntity.ADAPTER.decode(decompressedBuf)

                                // The cache key is used as the path of the movie's resource
                                // directory.
                                val cacheDir = File(cacheKey)
                                val movieItem = SvgaVideoEntity(entity, cacheDir)

                                val prepareCallback = PrepareCallback(parser, movieItem, listener, name, 0)
                                // The movie is delivered to the listener from the prepare
                                // callback, not from this method.
                                movieItem.prepare(prepareCallback)
                            } else {
                                SVGAParser.f(
                                    Exception("inflate(bytes) cause exception"),
                                    listener,
                                    name
                                )
                            }
                        }
                    } else {
                        SVGAParser.f(
                            Exception("readAsBytes(inputStream) cause exception"),
                            listener,
                            name
                        )
                    }
                } catch (e: Exception) {
                    // Every exception, including a failed unzip, goes to the same error callback.
                    SVGAParser.f(e, listener, name)
                } finally {
                    // The stream is closed only when closeLocal is set, on success and failure
                    // alike; otherwise the caller must close it.
                    if (closeLocal) {
                        inputStream.close()
                    }
                    val sb = StringBuilder()
                    sb.append("================ decode ")
                    sb.append(name)
                    sb.append(" from input stream end ================")
                    sb.toString()
                }
            }

            // Forwards a load error to the source event listener.
            else -> {
                val event = c as WindowEvent
                // The window index and period id come from the stored event, not from the
                // constructor arguments.
                val windowIndex = event.windowIndex
                val loadInfo = g as LoadInfo?
                val loadData = r as LoadData?
                val error = x as IOException?
                val wasCanceled = b
                (d as SourceEventListener).onLoadError(windowIndex, event.periodId, loadInfo, loadData, error, wasCanceled)
            }
        }
    }
}
