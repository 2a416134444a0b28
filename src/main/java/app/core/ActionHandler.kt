/*
 * Serves many unrelated roles from one class; the constructor picks the role by storing a kind
 * number and filling first and second with the objects that role needs. Each method casts those
 * two fields back to the types it expects, so a caller may only use the methods that match how the
 * instance was built, or the casts fail. The roles include SVG path parsing with a cached Path,
 * barcode geometry on a bit matrix, layout-node dispatch and depth-sorted node sets, media
 * load-event forwarding and caption tracks, camera manager access, a bitmap memory cache with a
 * weak fallback, reference-counted write locks, a preference table, and audio buffer filling.
 * onSuccess, onFailure and toString branch on kind; the other methods rely only on the field
 * types.
 */
package app.core

import adapters.ScrollScopeAdapter
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaCodec
import android.os.Handler
import android.util.Pair
import androidx.compose.foundation.z1_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.e1_2
import androidx.media3.exoplayer.t0_2
import androidx.media3.exoplayer.u0_2
import androidx.media3.exoplayer.v0_2
import androidx.media3.exoplayer.y0_2
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.work.impl.WorkDatabase_Impl
import async.ResultContinuation
import audio.AudioSource
import audio.AudioStream
import audio.AudioStreamException
import barcode.NotFoundException
import barcode.ResultPoint
import bits.BitMatrix
import cache.BoundedCache
import cache.PendingQueue
import callbacks.CallbackManager
import camera.AvailabilityCallbackWrapper
import camera.CameraAccessExceptionCompat
import camera.CameraDeviceCloser
import camera.StateCallbackWrapper
import cameraimpl.CameraAvailabilityCallback
import cameraimpl.CameraImpl
import cameraimpl.CaptureSession
import cameraimpl.InternalStates
import checks.StateChecks
import clicks.ClickGuard
import coil.memory.MemoryCache
import com.facebook.login.b0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import common.EncoderConfig
import common.Strings
import coroutines.DispatcherProvider
import dao.InsertionAdapter
import app.value.Database
import app.value.QueryStatement
import encoding.BufferProvider
import encoding.Encoder
import encoding.InputBuffer
import errors.ErrorReporter
import executor.CameraExecutor
import extract.CaptionUtil
import extract.ExtractorOutput
import extract.RectangleDetector
import extract.TrackOutput
import factory.ObjectFactory
import failures.InlineErrors
import feature.FeatureComponent
import feature.FeatureConfig
import feature.FeatureSource
import formats.FormatBuilder
import formats.MimeTypes
import futures.FutureCallback
import geometry.Point
import gesture.ScrollableTarget
import guards.Preconditions
import ids.TrackIdGenerator
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.Buffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.StringTokenizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import layout.DelegatingNode
import layout.DepthComparator
import layout.DepthMapFactory
import layout.LayoutNode
import layout.NodeKinds
import layout.PositionAwareNode
import layout.SortedNodeSet
import listeners.OnCallListener
import listeners.OnResultListener
import locks.WriteLock
import logging.Logs
import mapping.ModelMapper
import mediautil.Assertions
import mediautil.HandlerWrapper
import mediautil.ParsableByteArray
import app.memory.BitmapLruCache
import memory.CacheEntry
import memory.CachedValue
import memory.StrongCache
import memory.WeakCache
import modifier.ModifierNode
import parse.ResponseParser
import picker.PictureSelector
import provider.InstanceProvider
import recording.FormatWriter
import recording.Recorder
import refs.MutableRef
import results.ResultCallback
import runnables.CallbackTask
import runtime.ObjectPool
import runtime.PendingCall
import scope.ScopeEntry
import scrolling.ScrollBlock
import scrolling.ScrollController
import selector.SelectorConfig
import selector.SelectorRegistry
import settings.SettingsCallable
import settings.SettingsController
import sizes.MediaSize
import source.LoadEventInfo
import source.LoadEventListener
import source.MediaLoadData
import source.MediaPeriodId
import svg.PathCommands
import tasks.TaskExecutor
import tree.TreeNode
import tree.TreeValue
import vectors.NodeVector
import work.Helpers
import work.Processor
import work.WorkId

/**
 * Multi-purpose handler whose behaviour is selected by [kind]; [first] and [second]
 * hold the objects the selected behaviour works on.
 */
open class ActionHandler : LoadEventListener, ObjectFactory, ScrollableTarget, b0_2, OnCallListener,
    StrongCache, InstanceProvider, SuccessContinuation<Any?, Any?>, FutureCallback, OnBase<Any?> {

    /**
     * Fixed at construction; onSuccess, onFailure and toString branch on it, for example 18 for
     * the encoder release path, 22 for capture session release, 23 for audio buffers and 27 for
     * the sorted node set.
     */
    @JvmField
    val kind: Int

    /**
     * Primary object of the selected role, such as a CameraManager, a BitMatrix, a lock map or the
     * SVG path text; mutable so it can be set after construction.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary object of the selected role; for the path role it starts null and later caches the
     * built Path, so it is both input and memo.
     */
    @JvmField
    var second: Any? = null

    /**
     * Takes the kind first and the second object before the first; the flag argument is not
     * stored.
     */
    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    private fun ignoreError(error: Throwable) {}

    companion object {

        /** Applies one SVG path command with up to six numeric arguments read from [tokenizer]. */
        @JvmStatic
        fun applyCommand(path: Path, command: String, tokenizer: StringTokenizer) {
            // Up to six numbers are read in order into x1, y1, x2, y2, x3, y3; any slot not
            // reached keeps 0.0. For the token "10 20", x1 = 10 and y1 = 20, and the remaining
            // four stay zero.
            var index = 0
            var x1 = 0.0f
            var y1 = 0.0f
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            try {
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    // Consecutive delimiters can yield empty tokens; skipping them keeps the
                    // argument index aligned with real numbers.
                    if (token.length == 0) {
                        continue
                    }
                    if (index == 0) {
                        x1 = token.toFloat()
                    }
                    if (index == 1) {
                        y1 = token.toFloat()
                    }
                    if (index == 2) {
                        x2 = token.toFloat()
                    }
                    if (index == 3) {
                        y2 = token.toFloat()
                    }
                    if (index == 4) {
                        x3 = token.toFloat()
                    }
                    if (index == 5) {
                        y3 = token.toFloat()
                    }
                    // Tokens after the sixth still advance the index but are not stored.
                    index++
                }
            } catch (e: Exception) {
            }
            // current is set only by M or m in this same call; for every other command it stays at
            // the origin.
            var current = Point(0.0f, 0.0f)
            // Each command letter matches at most one branch below, and a letter with no branch
            // adds nothing to the path.
            if (command == "M") {
                path.moveTo(x1, y1)
                current = Point(x1, y1)
            } else if (command == "m") {
                path.rMoveTo(x1, y1)
                current = Point(0.0f + x1, 0.0f + y1)
            }
            if (command == "L") {
                path.lineTo(x1, y1)
            } else if (command == "l") {
                path.rLineTo(x1, y1)
            }
            if (command == "C") {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
            } else if (command == "c") {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
            }
            if (command == "Q") {
                path.quadTo(x1, y1, x2, y2)
            } else if (command == "q") {
                path.rQuadTo(x1, y1, x2, y2)
            }
            // H keeps the vertical coordinate taken from current, and V reuses x1 as its single
            // argument.
            if (command == "H") {
                path.lineTo(x1, current.y)
            } else if (command == "h") {
                path.rLineTo(x1, 0.0f)
            }
            if (command == "V") {
                path.lineTo(current.x, x1)
            } else if (command == "v") {
                path.rLineTo(0.0f, x1)
            }
            if (command == "Z") {
                path.close()
            } else if (command == "z") {
                path.close()
            }
        }

        /**
         * Returns the point 1/(steps + 1) of the way from one point to another; for (0,0) to
         * (10,20) with steps = 1 the divisor is 2, giving (5,10).
         */
        @JvmStatic
        fun stepToward(from: ResultPoint, to: ResultPoint, steps: Int): ResultPoint {
            val toX = to.x
            val fromX = from.x
            val divisor = (steps + 1).toFloat()
            val toY = to.y
            val fromY = from.y
            return ResultPoint(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor)
        }

        /** Notifies position-aware modifier nodes of a placed node, then recurses into its children. */
        @JvmStatic
        fun dispatchOnPositioned(layoutNode: LayoutNode) {
            // Modifier callbacks fire only when the node's status is 5, no layout or measure is
            // pending, and the node is active and placed; children are visited whether or not this
            // node qualified.
            val state = layoutNode.layoutState
            val status = state.status
            var index = 0
            if (status == 5 && !state.layoutPending && !state.measurePending && !layoutNode.isDeactivated && layoutNode.isPlaced()) {
                val head = layoutNode.nodes.head
                // The aggregate mask tells whether any node from here down the chain carries the
                // 0x100 kind bit, so a chain without it is skipped entirely.
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    var entry: ModifierNode? = head
                    while (entry != null) {
                        if ((entry.kindSet and 0x100) != 0) {
                            // Walks one chain entry and its delegates depth-first without
                            // recursion; the stack is created only when a delegating node has two
                            // or more matching delegates.
                            var node: ModifierNode? = entry
                            var stack: NodeVector? = null
                            while (node != null) {
                                if (node is PositionAwareNode) {
                                    node.onGloballyPositioned(NodeKinds.requireCoordinator(node, 256))
                                } else if ((node.kindSet and 0x100) != 0 && node is DelegatingNode) {
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            // With exactly one matching delegate the walk
                                            // continues straight into it (the continue below), so
                                            // no stack is allocated for the common single-delegate
                                            // case.
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                // Once a second match appears, the delegate already
                                                // held in node is moved onto the stack first so that
                                                // no match is lost.
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node, or null when the stack is empty or
                                // missing, which ends the inner walk.
                                node = NodeKinds.popOrNull(stack)
                            }
                        }
                        // Stops once no node further down the chain carries the bit.
                        if ((entry.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        entry = entry.child
                    }
                }
            }
            // Clears the pending-dispatch flag before descending, so this node is not handled
            // again for the same request.
            layoutNode.needsOnPositionedDispatch = false
            val children = layoutNode.children()
            val size = children.size
            if (size > 0) {
                val content = children.content
                do {
                    dispatchOnPositioned(content[index] as LayoutNode)
                } while (++index < size)
            }
        }

        /**
         * Moves the point one unit away from the centre on each axis; a coordinate equal to the
         * centre moves in the positive direction, so (5,5) with centre (5,5) becomes (6,6).
         */
        @JvmStatic
        fun shiftOutward(point: ResultPoint, centerX: Float, centerY: Float): ResultPoint {
            val x = point.x
            val newX = if (x < centerX) x - 1.0f else x + 1.0f
            val y = point.y
            val newY = if (y < centerY) y - 1.0f else y + 1.0f
            return ResultPoint(newX, newY)
        }
    }

    /**
     * Forwards a load-start event on the parent's handler after remapping the ids; events from
     * periods the holder does not know are dropped.
     */
    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(u0_2(this, pair, loadEventInfo, mediaLoadData, 0))
        }
    }

    /**
     * Same remapping as onLoadStarted; the trailing number given to u0_2 is 0 for start, 1 for
     * completion and 2 for cancellation.
     */
    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(u0_2(this, pair, loadEventInfo, mediaLoadData, 1))
        }
    }

    /**
     * Wraps the callback so state changes run on the given executor, and converts the platform
     * access exception into the compat type that callers catch.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera(cameraId: String, executor: CameraExecutor, callback: CameraDevice.StateCallback) {
        val wrapper = StateCallbackWrapper(executor, callback)
        val registry = second as CameraCallbackRegistry
        try {
            (first as CameraManager).openCamera(cameraId, wrapper, registry.handler as Handler?)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    /**
     * Remaps and forwards an upstream-discard event; t0_2 is tagged 0 here and 1 in
     * onDownstreamFormatChanged.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(t0_2(this, pair, mediaLoadData, 0))
        }
    }

    /**
     * The same callback object always maps to the same wrapper, so registering it twice reuses the
     * existing wrapper and unregisterAvailabilityCallback can find it again.
     */
    fun registerAvailabilityCallback(executor: CameraExecutor, callback: CameraAvailabilityCallback) {
        val registry = second as CameraCallbackRegistry
        val callbacks = registry.callbacks as HashMap<Any?, Any?>
        // The map is locked only for the lookup and insert; the registration with the camera
        // manager happens outside that lock.
        val wrapper = synchronized(callbacks) {
            var existing = callbacks[callback] as AvailabilityCallbackWrapper?
            if (existing == null) {
                existing = AvailabilityCallbackWrapper(executor, callback)
                callbacks[callback] = existing
            }
            existing
        }
        (first as CameraManager).registerAvailabilityCallback(wrapper, registry.handler as Handler?)
    }

    /**
     * Drops one holder's interest in the lock for safeKey; the last holder removes it from the map
     * and returns it to the pool. Unlocking happens after leaving the monitor on this object.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = first as HashMap<String, Any?>
            val found = locks[safeKey]
            // A key with no lock in the map fails here before any count changes.
            Preconditions.checkNotNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val held = lock.interestedThreads
            // A count below 1 means more releases than acquisitions for this key, which is
            // rejected rather than allowed to go negative.
            if (held < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.interestedThreads)
            }
            lock.interestedThreads = held - 1
            if (held - 1 == 0) {
                val removed = locks.remove(safeKey) as WriteLock
                // Confirms that the map entry removed is the very lock that was decremented, so a
                // mismatch between map and count surfaces at once.
                if (removed != lock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = second as ObjectPool
                val items = pool.items as ArrayDeque<Any?>
                synchronized(items) {
                    // Keep at most ten released locks for reuse.
                    if (items.size < 10) {
                        items.offer(removed)
                    }
                }
            }
            lock
        }
        writeLock.lock.unlock()
    }

    /**
     * Only attached nodes may leave the depth-sorted set; an unattached node throws before the set
     * is touched.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            InlineErrors.throwIllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (second as SortedNodeSet).remove(node)
    }

    /**
     * Builds a stop task for the given work id and reason and runs it on the task executor rather
     * than on the calling thread.
     */
    fun stopWork(workSpecId: WorkId, reason: Int) {
        val task = com.google.android.material.bottomappbar.f_2(first as Processor, workSpecId, false, reason)
        (second as TaskExecutor).execute(task)
    }

    /** Counts colour changes along the line between two points (Bresenham walk). */
    fun countTransitions(from: ResultPoint, to: ResultPoint): Int {
        // Coordinates are truncated to ints; the end y is clamped to the last row so the walk
        // never reads below the matrix.
        var x = from.x.toInt()
        var y = from.y.toInt()
        var toX = to.x.toInt()
        val matrix = first as BitMatrix
        val height = matrix.height
        var xStep = 1
        var toY = Math.min(height - 1, to.y.toInt())
        val rise = Math.abs(toY - y)
        val run = Math.abs(toX - x)
        var transitions = 0
        // For a steep line the axes are swapped so x is always the axis stepped once per
        // iteration; every matrix read swaps back through the steep flag.
        val steep = rise > run
        if (steep) {
            val swappedX = x
            x = y
            y = swappedX
            val swappedToX = toX
            toX = toY
            toY = swappedToX
        }
        val dx = Math.abs(toX - x)
        val dy = Math.abs(toY - y)
        // Standard integer error term. From (0,0) to (4,1): dx = 4, dy = 1, error starts at -2 and
        // reads -1, 0, then 1, which moves y to 1 and resets error to -3; the pixels sampled are
        // (0,0), (1,0), (2,0) and (3,1).
        var error = -dx / 2
        val yStep = if (y < toY) 1 else -1
        if (x >= toX) {
            xStep = -1
        }
        // The colour at the start point is the baseline, so the first pixel never counts as a
        // transition.
        var inBlack = matrix.get(if (steep) y else x, if (steep) x else y)
        while (x != toX) {
            val isBlack = matrix.get(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // Ends early when y would step past its target, returning the count so far.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return transitions
    }

    /**
     * Removes the wrapper made by registerAvailabilityCallback and sets its disabled flag under
     * the wrapper's own lock before unregistering it from the camera manager.
     */
    fun unregisterAvailabilityCallback(callback: CameraManager.AvailabilityCallback?) {
        val wrapper: AvailabilityCallbackWrapper?
        if (callback != null) {
            val registry = second as CameraCallbackRegistry
            val callbacks = registry.callbacks as HashMap<Any?, Any?>
            wrapper = synchronized(callbacks) {
                callbacks.remove(callback) as AvailabilityCallbackWrapper?
            }
        } else {
            // With a null callback, or one never registered, the manager is handed a null wrapper.
            wrapper = null
        }
        if (wrapper != null) {
            synchronized(wrapper.lock) {
                wrapper.disabled = true
            }
        }
        (first as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Returns a new kind-7 handler whose first is a fresh entry for the node and whose second is
     * this handler's second entry; this handler is left unchanged.
     */
    fun push(node: TreeNode, enabled: Boolean, inherited: Boolean): ActionHandler {
        return ActionHandler(ScopeEntry(node, enabled, inherited), second as ScopeEntry?, 7)
    }

    /**
     * Levels of 40 and above empty the strong cache; levels from 10 to 19 halve its size; every
     * other level leaves it untouched.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            clear()
        } else if (10 <= level && level < 20) {
            val cache: BoundedCache = second as BitmapLruCache
            cache.trimToSize(cache.size() / 2)
        }
    }

    override fun clear() {
        (second as BitmapLruCache).evictAll()
    }

    /**
     * Returns a new CachedValue wrapping the stored bitmap and extras, or null on a miss.
     */
    override fun read(key: MemoryCache.Key): CachedValue? {
        val entry = (second as BitmapLruCache).get(key) as CacheEntry?
        return if (entry != null) CachedValue(entry.bitmap, entry.extras) else null
    }

    /**
     * Entries are sized by the helper call; one larger than the cache's maximum goes to the weak
     * cache instead, and any older strong entry under the same key is removed first so a stale
     * bitmap cannot be read.
     */
    override fun write(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val size = com.google.firebase.b_2.x(bitmap)
        val cache: BoundedCache = second as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            cache.remove(key)
            (first as WeakCache).store(key, bitmap, extras, size)
        }
    }

    /**
     * Wraps the block together with this handler so the controller runs it under the given
     * priority.
     */
    override suspend fun scroll(priority: z1_2, block: suspend (Any?) -> Unit) {
        (second as ScrollController).scroll(priority, ScrollBlock(this, block, null))
    }

    /**
     * Same attachment rule as remove; the node is added to the depth-sorted set only when
     * attached.
     */
    fun add(node: LayoutNode) {
        if (!node.isAttached()) {
            InlineErrors.throwIllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (second as SortedNodeSet).add(node)
    }

    /** Builds the path from the SVG path data in [first] once, then copies the cached result. */
    fun fillPath(toPath: Path) {
        val cached = second as Path?
        if (cached != null) {
            toPath.set(cached)
            return
        }
        val path = Path()
        // The command letters are both delimiters and returned tokens, so the text alternates
        // between single-letter command tokens and runs of numbers; the String constructor has
        // already turned commas into spaces for the inner split.
        val tokenizer = StringTokenizer(first as String, "MLHVCSQRAZmlhvcsqraz", true)
        var command = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.length == 0) {
                continue
            }
            if (PathCommands.COMMANDS.contains(token)) {
                // Z and z take no numbers, so they are applied as soon as they are seen, with an
                // empty tokenizer.
                if (token == "Z" || token == "z") {
                    applyCommand(path, token, StringTokenizer("", ""))
                }
                command = token
                continue
            }
            // Each run of numbers is passed to applyCommand once with the last command letter; for
            // "L10 20 30 40" only one lineTo to (10,20) happens, and 30 and 40 land in unused
            // slots.
            applyCommand(path, command, StringTokenizer(token, " "))
        }
        // Caches the result so later calls copy it without parsing the text again.
        second = path
        toPath.set(path)
    }

    /**
     * Builds a new component on each call from a fresh parser and mapper, the default config, the
     * source held by the registry and the stored dispatcher provider.
     */
    override fun get(): Any {
        val parser = ResponseParser()
        val mapper = ModelMapper()
        val config = FeatureConfig.DEFAULT
        val source = (first as SelectorRegistry).get()
        return FeatureComponent(parser, mapper, config, source as FeatureSource, second as DispatcherProvider)
    }

    fun consume(presentationTimeUs: Long, data: ParsableByteArray) {
        // The header is two ints and a byte, 9 bytes in all; shorter data is ignored.
        if (data.bytesLeft() < 9) {
            return
        }
        val userDataType = data.readInt()
        val identifier = data.readInt()
        val typeCode = data.readUnsignedByte()
        // Only this exact header triple is passed on as caption data to the track outputs built by
        // createTracks.
        if (userDataType == 434 && identifier == 1195456820 && typeCode == 3) {
            CaptionUtil.consume(presentationTimeUs, data, second as Array<TrackOutput?>)
        }
    }

    /**
     * Creates one track per format in first and stores it at the same index in second, so consume
     * later writes captions to tracks in format order.
     */
    fun createTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var index = 0
        while (true) {
            val outputs = second as Array<TrackOutput?>
            if (index >= outputs.size) {
                return
            }
            // A new id is generated for each format before the track is requested, so every
            // caption track gets its own track and format id.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[index] as androidx.media3.common.b_2
            val mimeType = format.m
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Any format whose MIME type is neither CEA caption type fails this check and stops
            // track creation at that index.
            Assertions.checkArgument("Invalid closed caption MIME type provided: $mimeType", valid)
            val builder = FormatBuilder()
            idGenerator.checkInitialized()
            builder.id = idGenerator.formatId
            builder.sampleMimeType = MimeTypes.normalize(mimeType)
            builder.selectionFlags = format.e
            builder.language = format.d
            builder.accessibilityChannel = format.E
            builder.initializationData = format.o
            FormatWriter.write(builder, track)
            outputs[index] = track
            index++
        }
    }

    /**
     * Returns the stored activity, cast from the FragmentActivity kept in first.
     */
    override fun j(): Activity {
        return first as FragmentActivity
    }

    /**
     * Same remapping and posting as onUpstreamDiscarded, tagged 1.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(t0_2(this, pair, mediaLoadData, 1))
        }
    }

    fun dispatchCounters(counters: androidx.media3.exoplayer.f_2) {
        synchronized(counters) {}
        // Posts only when a handler was supplied; with a null handler the counters are not
        // dispatched.
        val handler = first as Handler?
        handler?.post(PendingCall(this, counters, 17))
    }

    /**
     * Serializes an event message as two zero-terminated strings, two longs and the raw payload
     * bytes, using the stream pair built by the kind-21 constructor.
     */
    fun encode(message: EventMessage): ByteArray {
        val stream = first as ByteArrayOutputStream
        // The stream is shared by every call, so it is reset first; otherwise earlier messages
        // would prefix the result.
        stream.reset()
        val output = second as DataOutputStream
        try {
            output.writeBytes(message.a)
            output.writeByte(0)
            val value = message.b
            // A null second string is written as empty, so its zero terminator is always present.
            output.writeBytes(value ?: "")
            output.writeByte(0)
            output.writeLong(message.c)
            output.writeLong(message.d)
            output.write(message.g)
            output.flush()
            return stream.toByteArray()
        } catch (e: IOException) {
            // Writing into an in-memory stream is not expected to fail, so IOException is rethrown
            // unchecked.
            throw RuntimeException(e)
        }
    }

    /**
     * Does nothing for a repeated click; otherwise it needs the selector's activity to still be
     * alive, marks the config to report through the listener and opens the picker screen.
     */
    fun forResult(listener: OnResultListener?) {
        if (!ClickGuard.isRepeatedClick()) {
            val activity = ((second as PictureSelector).activityRef as SoftReference<*>).get() as Activity?
            if (activity == null) {
                throw NullPointerException("Activity cannot be null")
            }
            val config = first as SelectorConfig
            config.isResultListenerBack = true
            config.onResultCallListener = listener
            // An image engine is required unless chooseMode is 3.
            if (config.imageEngine == null && config.chooseMode != 3) {
                throw NullPointerException("imageEngine is null,Please implement ImageEngine")
            }
            activity.startActivity(Intent(activity, PictureSelectorSupporterActivity::class.java))
            activity.overridePendingTransition(config.selectorStyle.windowAnimationStyle().activityEnterAnimation, R.anim.ps_anim_fade_in)
        }
    }

    /**
     * Only positive dimensions overwrite the stored media size, so a failed size probe keeps
     * earlier values, and the listener gets the resulting width and height as a two-element array.
     */
    override fun onCall(data: Any?) {
        val size = data as MediaSize
        val width = size.width
        val media = first as LocalMedia
        if (width > 0) {
            media.n0 = width
        }
        val height = size.height
        if (height > 0) {
            media.o0 = height
        }
        val listener = second as OnCallListener?
        listener?.onCall(intArrayOf(media.n0, media.o0))
    }

    /**
     * Logs the failing lookup with the id in first, reports it, and resumes the waiting
     * continuation with null so the caller is not left suspended.
     */
    override fun onError(code: Int, error: String?) {
        super<OnBase>.onError(code, error)
        val logger = Logs.DEFAULT
        val builder = StringBuilder("getConversationByUserId(")
        Strings.appendAll(builder, first as String?, "), error=", error, ", code=")
        logger.error(builder.append(code).toString())
        ErrorReporter.report(code, error)
        (second as ResultContinuation).resumeWith(null)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Releases the encoder only if the pending release future could still be cancelled and
            // the finished encoder is the recorder's current one; in every non-null case the
            // pending config is applied and the recorder is reset.
            18 -> {
                val encoder = result as Encoder?
                Helpers.debug("Recorder", "VideoEncoder can be released: $encoder")
                if (encoder != null) {
                    val recorder = second as Recorder
                    val future = recorder.releaseFuture
                    if (future != null && future.cancel(false)) {
                        val current = recorder.videoEncoder
                        if (current != null && current === encoder) {
                            Recorder.releaseEncoder(current)
                        }
                    }
                    recorder.pendingConfig = first as EncoderConfig?
                    recorder.updateEncoder(null)
                    recorder.reset(false)
                }
            }
            // Forgets the finished capture session; the device is closed and cleared only once
            // every release is complete and the state index is 5 or 7, or 6 with a non-zero error
            // code.
            22 -> {
                (second as CameraImpl).releasingSessions.remove(first as CaptureSession?)
                val state = InternalStates.indexOf((second as CameraImpl).state)
                if ((state == 5 || (if (state != 6) state == 7 else (second as CameraImpl).errorCode != 0)) && (second as CameraImpl).isReleaseComplete()) {
                    val device = (second as CameraImpl).cameraDevice
                    if (device != null) {
                        CameraDeviceCloser.close(device)
                        (second as CameraImpl).cameraDevice = null
                    }
                }
            }
            // Fills one input buffer, but only while audio is being sent and the buffer provider
            // is still the one this task was created for; otherwise the buffer is cancelled.
            23 -> {
                val buffer = result as InputBuffer
                val source = second as AudioSource
                if (source.isSendingAudio && source.bufferProvider === first as BufferProvider?) {
                    val silent = source.inSilentMode
                    val silentStream = source.silentStream
                    var stream: AudioStream = silentStream
                    val audioStream = source.audioStream
                    // In silent mode a retry of the real stream is tried once retryInterval has
                    // passed since the last attempt; a failed retry restarts that timer and keeps
                    // the silent stream.
                    if (silent) {
                        StateChecks.checkState(null, source.retryStartTime > 0L)
                        if (System.nanoTime() - source.retryStartTime >= source.retryInterval) {
                            StateChecks.checkState(null, source.inSilentMode)
                            try {
                                audioStream.start()
                                Helpers.debug("AudioSource", "Retry start AudioStream succeed")
                                silentStream.stop()
                                (silentStream.active as AtomicBoolean).set(false)
                                source.inSilentMode = false
                            } catch (e: AudioStreamException) {
                                Helpers.warnWithCause("AudioSource", "Retry start AudioStream failed", e)
                                source.retryStartTime = System.nanoTime()
                            }
                        }
                    }
                    // The silent stream is read unless silent mode is off after the retry step.
                    if (!source.inSilentMode) {
                        stream = audioStream
                    }
                    // A buffer already submitted or cancelled must not be written; the same check
                    // is repeated just before submit.
                    if (buffer.terminated.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    val data = buffer.byteBuffer
                    val packet = stream.read(data)
                    val size = packet.sizeInBytes
                    if (size > 0) {
                        // Muting writes zeros over the bytes just read, then restores the position
                        // so the limit adjustment below still covers the read data.
                        if (source.muted) {
                            // Overwrite the read audio with silence.
                            var zeros = source.zeroBytes
                            // The zero buffer is reused and only grows, so it is reallocated only
                            // when a larger read arrives.
                            if (zeros == null || zeros.size < size) {
                                zeros = ByteArray(size)
                                source.zeroBytes = zeros
                            }
                            val position = data.position()
                            data.put(zeros, 0, size)
                            (data as Buffer).limit(data.position()).position(position)
                        }
                        val executor = source.callbackExecutor
                        val timestampNs = packet.timestampNs
                        // Amplitude is computed at most once per 200 timestamp units and only when
                        // a callback executor exists and the encoding value is 2.
                        if (executor != null && timestampNs - source.amplitudeTimestamp >= 200L) {
                            source.amplitudeTimestamp = timestampNs
                            val callback = source.callback
                            if (source.encoding == 2) {
                                val shorts = data.asShortBuffer()
                                var peak = 0.0
                                while (shorts.hasRemaining()) {
                                    peak = Math.max(peak, Math.abs(shorts.get().toInt()).toDouble())
                                }
                                // Normalises the peak sample by 32767, so a peak of 16384 gives
                                // about 0.5.
                                source.amplitude = peak / 32767.0
                                if (callback != null) {
                                    executor.execute(CallbackTask(source, callback, 13))
                                }
                            }
                        }
                        (data as Buffer).limit(data.position() + size)
                        // Timestamps are converted to microseconds and must not be negative before
                        // the buffer is submitted.
                        val timeUs = TimeUnit.NANOSECONDS.toMicros(timestampNs)
                        if (buffer.terminated.get()) {
                            throw IllegalStateException("The buffer is submitted or canceled.")
                        }
                        StateChecks.checkArgument(timeUs >= 0L)
                        buffer.presentationTimeUs = timeUs
                        buffer.submit()
                    } else {
                        Helpers.warn("AudioSource", "Unable to read data from AudioStream.")
                        buffer.cancel()
                    }
                    // Requests the next buffer after both a submit and a cancel, so the read loop
                    // keeps going.
                    source.requestNextBuffer()
                } else {
                    buffer.cancel()
                }
            }
            else -> {
                // Completes the conversation lookup started elsewhere by resuming the continuation
                // with the result, which may be null.
                val info = result as ConversationInfo?
                super<OnBase>.onSuccess(info)
                (second as ResultContinuation).resumeWith(info)
            }
        }
    }

    /**
     * Converts the platform access exception into the compat type, as openCamera does.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (first as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    /**
     * Same remapping as the other load events, also forwarding the error and the cancel flag.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(v0_2(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0))
        }
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val pair = mapToParent(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((second as y0_2).j as HandlerWrapper).post(u0_2(this, pair, loadEventInfo, mediaLoadData, 2))
        }
    }

    /**
     * Returns the node value of the entry held in second, or null when that entry is disabled.
     */
    fun current(): TreeValue? {
        val entry = second as ScopeEntry
        return if (entry.enabled) (entry.node as TreeNode).value else null
    }

    /**
     * The registered launcher is stored in the ref before launch so the result callback can reach
     * it.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val launcherRef = MutableRef(10, false)
        val launcher = (first as FragmentActivity).activityResultRegistry
            .register("facebook-login", e1_2(1), ResultCallback(this, launcherRef, 4))
        launcherRef.value = launcher
        launcher.launch(intent)
    }

    /**
     * Kind 18 only logs, kind 22 ignores the failure, and every other kind is handled as an audio
     * buffer request failure.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            18 -> {
                Helpers.debug("Recorder", "Error in ReadyToReleaseFuture: $error")
                return
            }
            22 -> {
            }
            else -> {
                val source = second as AudioSource
                // Failures from a provider other than the current one are stale and ignored.
                if (source.bufferProvider !== first as BufferProvider?) {
                    return
                }
                Helpers.debug("AudioSource",
                    "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.")
                // IllegalStateException is only logged; any other error is sent to the audio
                // callback when both executor and callback are set.
                if (error !is IllegalStateException) {
                    val executor = source.callbackExecutor
                    val callback = source.callback
                    if (executor != null && callback != null) {
                        executor.execute(CallbackTask(callback, error, 10))
                    }
                }
            }
        }
    }

    /**
     * Submits the settings update for the given value to the controller's worker and returns that
     * task.
     */
    override fun then(result: Any?): Task<Any?> {
        val enabled = result as Boolean?
        return (second as SettingsController).worker.submit(SettingsCallable(this, enabled, 0))
    }

    /**
     * Kind 27 prints the sorted node set; every other kind uses the default.
     */
    override fun toString(): String {
        return when (kind) {
            27 -> (second as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Always returns an empty set; no camera is queried.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getConcurrentCameraIds(): Set<*> {
        return Collections.emptySet<Any>()
    }

    /** Maps a child period id to the parent timeline; null when the child period is unknown. */
    fun mapToParent(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        // A known period gets a copy of its id whose period uid is a pair of the holder's b value
        // and the original uid; the window index is shifted by the holder's d value.
        val holder = first as androidx.media3.exoplayer.x0_2
        var mapped: MediaPeriodId? = null
        // A null id is valid and maps to a pair with a null id, while a non-null id whose window
        // sequence number the holder does not list yields null.
        if (mediaPeriodId != null) {
            for (index in 0 until holder.c.size) {
                if ((holder.c[index] as MediaPeriodId).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    mapped = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.b, mediaPeriodId.periodUid))
                    break
                }
            }
            if (mapped == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.d, mapped)
    }

    /**
     * Returns the stored long for the key, or null when there is no row or the column is null; the
     * cursor is closed and the statement released even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val statement = QueryStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val database: Database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = Helpers.query(database, statement)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Runs the insert inside a transaction, which is committed only if the insert returns without
     * throwing.
     */
    fun insertPreference(preference: Preference) {
        val database: Database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as InsertionAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * True only when x lies in [0, width - 1] and y lies in (0, height - 1].
     */
    fun isInBounds(point: ResultPoint): Boolean {
        val x = point.x
        if (x >= 0.0f) {
            val matrix = first as BitMatrix
            val width = matrix.width
            if (x <= width - 1) {
                val y = point.y
                if (y > 0.0f && y <= matrix.height - 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * General constructor for roles whose two objects are supplied ready made, such as the scope
     * entry pushed by push.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(originValue: String) {
        kind = 20
        // Commas become spaces so the space tokenizer used in fillPath splits every number.
        first = if (originValue.contains(",", false)) originValue.replace(",", " ", false) else originValue
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // A lock map keyed by safe key plus a pool of released locks, both used by release.
            19 -> {
                first = HashMap<String, Any?>()
                second = ObjectPool(9)
            }
            21 -> {
                // Paired streams for encode; the data stream writes into the byte stream that
                // encode reads back.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            // The depth map is built lazily on first use without locking, so this instance is
            // meant for one thread.
            27 -> {
                first = lazy(LazyThreadSafetyMode.NONE, DepthMapFactory.INSTANCE)
                second = SortedNodeSet(DepthComparator(1))
            }
            28 -> first = NodeVector(arrayOfNulls<LayoutNode>(16))
            else -> {
            }
        }
    }

    /**
     * Preference storage role; the insertion adapter writes through the same database used for
     * reads.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = InsertionAdapter(database, 3)
    }

    /**
     * The track array starts empty with one slot per format and is filled by createTracks.
     */
    constructor(formats: List<*>) {
        kind = 13
        first = formats
        second = arrayOfNulls<TrackOutput>(formats.size)
    }

    /**
     * Builds a rectangle detector on the same matrix that countTransitions and isInBounds read.
     */
    @Throws(NotFoundException::class)
    constructor(matrix: BitMatrix) {
        kind = 29
        first = matrix
        second = RectangleDetector(matrix)
    }

    constructor(executor: ExecutorService) {
        kind = 6
        second = PendingQueue(0)
        first = executor
    }

    /**
     * The two fragment constructors share kind 25 but store the fragment in different fields.
     */
    constructor(fragment: androidx.fragment.app.Fragment) {
        kind = 25
        first = fragment
    }

    /**
     * Looks up the platform camera service; the registry supplies the handler and the
     * callback-wrapper map used by the camera methods.
     */
    constructor(context: Context, registry: CameraCallbackRegistry) {
        kind = 26
        first = context.getSystemService("camera") as CameraManager?
        second = registry
    }

    constructor(fragment: Fragment) {
        kind = 25
        second = fragment
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        kind = 12
        first = processor
        second = workTaskExecutor
    }

    /**
     * The LRU cache is given this handler, and bitmaps too large for it fall back to the weak
     * cache in first.
     */
    constructor(maxSize: Int, weakCache: WeakCache) {
        kind = 9
        first = weakCache
        second = BitmapLruCache(maxSize, this)
    }

    /**
     * Registers the new config with the global selector registry; a chooseMode of 2 sets the video
     * limit to zero.
     */
    constructor(selector: PictureSelector, chooseMode: Int) {
        kind = 14
        second = selector
        val config = SelectorConfig()
        first = config
        (SelectorRegistry.getInstance().configs as LinkedList<Any?>).add(config)
        config.chooseMode = chooseMode
        val limit = config.maxVideoSelectNum
        config.maxVideoSelectNum = if (chooseMode == 2) 0 else limit
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 11
        first = cryptoInfo
        // Keeps an empty encryption pattern next to the given crypto info.
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    constructor(controller: ScrollController) {
        kind = 3
        second = controller
        // The adapter wraps the same controller that scroll delegates to.
        first = ScrollScopeAdapter(controller, 1)
    }

    /**
     * The activity's result registry and the callback manager support startActivityForResult.
     */
    constructor(activityResultRegistryOwner: FragmentActivity, callbackManager: CallbackManager) {
        kind = 5
        first = activityResultRegistryOwner
        second = callbackManager
    }
}
