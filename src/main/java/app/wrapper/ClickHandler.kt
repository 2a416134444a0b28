package app.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.R.color
import androidx.appcompat.app.k0_2
import androidx.appcompat.app.m0_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.i4_2
import async.SuccessFailureCallback
import base.ValuePair
import bindings.BroadcastCreateBindingImpl
import bindings.CreateUserBindingImpl
import bindings.FeedbackBindingImpl
import bindings.FieldEditBinding
import bindings.InputDialogBinding
import bindings.RoomTextBindingImpl
import bindings.SearchBarBindingImpl
import bindings.SearchFieldBindingImpl
import bindings.TextFieldBinding
import cache.CachedImage
import calendarview.CalendarDay
import calendarview.DayFilter
import camera.CaptureEvents
import capture.CaptureListener
import coil.memory.MemoryCache.Key
import collections.EmptyMapValue
import collections.ListHelpers
import collections.MapHelpers
import com.android.billingclient.api.e_2
import com.android.billingclient.api.l_2
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.i0_2
import com.google.android.material.internal.j0_2
import com.luck.lib.camerax.widget.CaptureButton
import compat.ContextColors
import coroutines.EventChannel
import coroutines.Resumable
import coroutines.SuspendedCall
import errors.Checks
import failures.LoadError
import geometry.EdgeInsets
import imaging.CachedSuccessResult
import imaging.LoadOptions
import imaging.LoadRequest
import imaging.RequestParameters
import injection.ValueFactory
import injection.ValueSource
import insets.InsetsListener
import insets.InsetsSnapshot
import insets.RootInsets
import insets.ViewInsetsSupport
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import keys.CacheKeyer
import kotlin.math.abs
import layout.EntryProvider
import layout.LayoutEntry
import layout.ListAccess
import loader.ImageLoaderCore
import loader.LoadListener
import logging.LogLevel
import media.SelectionStore
import menu.MenuCallback
import origin.DataOrigin
import persistence.EventSchemaManager
import pipeline.InterceptorChain
import preview.PreviewCache
import registry.MapSource
import responses.ResponseListener
import responses.ResponseResult
import scaling.SizeMath
import scroll.PendingRequest
import search.SearchCallbacks
import app.imageload.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import support.RequestChecker
import threading.Task
import threading.TaskRunner
import threading.WorkerPool
import app.imageload2.RequestUtils
import v4.CompletableResult
import vectors.GrowableVector

class ClickHandler : InsetsListener, MenuCallback, ResponseListener, CaptureListener, EntryProvider, i0_2, SearchCallbacks, DayFilter, androidx.databinding.h, SuccessFailureCallback, ValueSource {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 15 starts a vector of pending requests with room for 16 entries. Kind 1 leaves
            // target null. Every other kind without its own branch gets a LinkedList, which
            // getLastTask and clearLastSession rely on.
            15 -> target = GrowableVector(arrayOfNulls<PendingRequest>(16))
            26 -> target = ArrayList<Any?>()
            1 -> {
                return
            }
            else -> target = LinkedList<Any?>()
        }
    }

    constructor(source: MapSource) {
        this.kind = 8
        // The map is copied into a new HashMap before being wrapped, so later changes to
        // source.values are not seen here.
        this.target = Collections.unmodifiableMap(HashMap<Any?, Any?>(source.values))
    }

    constructor(imageLoader: ImageLoaderCore, checker: RequestChecker) {
        this.kind = 16
        this.target = imageLoader
    }

    constructor(mapOf: RequestParameters) {
        this.kind = 29
        // A mutable copy of the entries is taken, so edits made through this handler stay separate
        // from mapOf.
        this.target = MapHelpers.toMutableCopy(mapOf.entryMap)
    }

    override fun onPress() {
        (this.target as k0_2).b.let { view ->
            (view as CaptureButton).postDelayed(view.r0, 500L)
            CaptureButton.a(view)
        }
    }

    override fun onRelease() {
        ((this.target as k0_2).b as CaptureButton).v0.let { captureLayout ->
            CaptureEvents.dispatch(captureLayout, 1103)
        }
    }

    override fun isFiltered(calendar: CalendarDay): Boolean {
        val year = calendar.year
        val month = calendar.month
        val day = calendar.day
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, while CalendarDay months start at 1.
        instance.set(Calendar.MONTH, month - 1)
        instance.set(Calendar.DAY_OF_MONTH, day)
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        // Calendar.getInstance() keeps the current milliseconds. The integer division drops them,
        // so the key is the whole second of local midnight. For example, 1 700 000 000 123 ms
        // becomes 1 700 000 000.
        val seconds = instance.timeInMillis / 1000
        // A day counts as filtered when no list is stored under its second key, or when that list
        // is empty.
        val collection = (this.target as BuyAgainOrChangeDialogFragment).viewModel.slotsByDay[seconds] as Collection<*>?
        return collection == null || collection.isEmpty()
    }

    fun getLastTask(): SelectionSession {
        val queue = this.target as LinkedList<*>
        // An empty queue yields a new, unqueued SelectionSession. Clearing it then leaves the
        // queue unchanged.
        return if (queue.size > 0) queue.last as SelectionSession else SelectionSession()
    }

    fun clearLastSession() {
        val session = getLastTask()
        session.imageEngine = null
        session.compressEngine = null
        session.cropEngine = null
        session.sandboxEngine = null
        session.loaderEngine = null
        session.resultCallback = null
        session.selectedItems.clear()
        session.previewItems.clear()
        session.albumFolders.clear()
        session.mediaItems.clear()
        // Only tasks registered to the current pool are cancelled. A pool of any other type is
        // just logged.
        val service: ExecutorService = TaskRunner.currentPool()
        if (service is WorkerPool) {
            for (entry in TaskRunner.poolsByTask.entries) {
                if (entry.value === service) {
                    TaskRunner.cancel(entry.key as Task)
                }
            }
        } else {
            Log.e("ThreadUtils", "The executorService is not ThreadUtils's pool.")
        }
        val items = SelectionStore.items
        if (items.size > 0) {
            items.clear()
        }
        PreviewCache.entries.clear()
        (this.target as LinkedList<Any?>).remove(session)
    }

    override fun onSearch(keyword: String): Boolean {
        val it = this.target as FavoriteHealersFragment
        val search = it.viewModel.searchKeyword.value as String? ?: ""
        // The event carries the keyword stored in the view model. A null keyword becomes an empty
        // string.
        it.searchEvent.update(null, search)
        com.bumptech.glide.f_2.J(it.requireActivity())
        return true
    }

    override fun onClear() {
        (this.target as FavoriteHealersFragment).searchEvent.update(null, "")
    }

    override fun onKeywordChanged(keyword: String) {
        (this.target as FavoriteHealersFragment).searchEvent.update(null, keyword)
    }

    fun isLoggable(lvl: LogLevel): Boolean {
        // target holds the threshold. A level passes when the threshold's enum order does not
        // exceed it.
        return (this.target as LogLevel).compareTo(lvl) <= 0
    }

    fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (this.isLoggable(lvl)) {
            log(lvl, msg)
        }
    }

    fun completeAll() {
        val requests = this.target as GrowableVector
        // Each waiting request is resumed exactly once and then the vector is cleared. An empty
        // vector makes the range empty.
        for (i in 0..requests.size - 1) {
            (requests.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    fun cancelAll(e: CancellationException) {
        val requests = this.target as GrowableVector
        val count = requests.size
        // The continuations are copied out before any cancel runs, so the loop does not read the
        // vector while cancellations take effect. The vector must be empty afterwards, or an
        // IllegalStateException is thrown.
        val continuations = Array<Resumable>(count) { (requests.content[it] as PendingRequest).continuation }
        for (i in 0 until count) {
            continuations[i].cancel(e)
        }
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    // The list is kept as a max-heap; a value equal to the top or the last entry is not added again.
    fun addToHeap(min: Int) {
        // The list is used as a binary max-heap. The duplicate check looks only at the top and the
        // last entry, so an equal value stored deeper in the heap can still be added.
        val heap = this.target as MutableList<Int>
        if (!heap.isEmpty() && (heap[0] == min || (ListAccess.fromEnd(1, heap) as Number).toInt() == min)) {
            return
        }
        var ind = heap.size
        heap.add(min)
        while (ind > 0) {
            // Parent index of a 0-based heap slot: (ind + 1) / 2 - 1. Slots 3 and 4 both give
            // parent 1.
            val parent = (ind + 1 ushr 1) - 1
            val e = heap[parent]
            // Sift-up stops at a parent that is greater or equal, so equal values never swap past
            // each other.
            if (min <= e) {
                break
            }
            heap[ind] = e
            ind = parent
        }
        heap[ind] = min
    }

    // Pops the top of the max-heap together with every duplicate of it.
    fun removeMin(): Int {
        // Returns heap[0], the largest value, and keeps popping until a different value reaches
        // the top. Calling it on an empty list reports "Set is empty" and then throws.
        val heap = this.target as MutableList<Int>
        if (heap.size <= 0) {
            Checks.fail("Set is empty")
            throw NullPointerException()
        } else {
            val min = heap[0]
            while (!heap.isEmpty() && heap[0] == min) {
                // The last entry fills the hole at the root and is then sifted down. With a single
                // element, the root is overwritten with itself and then removed, which empties the
                // list.
                heap[0] = ListHelpers.lastElement(heap)
                heap.removeAt(heap.size - 1)
                val e = heap.size
                // Only slots below size / 2 have a left child, so leftInd never goes past the end.
                // With size 5, slots 0 and 1 are checked.
                val mid = heap.size ushr 1
                var ind = 0
                while (ind < mid) {
                    val element = heap[ind]
                    // Children of ind are 2 * ind + 1 and 2 * ind + 2. For ind 0 these are slots 1
                    // and 2.
                    val rightInd = (ind + 1) * 2
                    val leftInd = rightInd - 1
                    val left = heap[leftInd]
                    if (rightInd < e) {
                        val right = heap[rightInd]
                        // The larger child is swapped up. A right child that equals the left one
                        // falls through to the left-child comparison.
                        if (right > left) {
                            if (right > element) {
                                heap[ind] = right
                                heap[rightInd] = element
                                ind = rightInd
                                continue
                            }
                            break
                        }
                    }
                    if (left <= element) {
                        break
                    }
                    heap[ind] = left
                    heap[leftInd] = element
                    ind = leftInd
                }
            }
            return min
        }
    }

    override fun get(): Any {
        return EventSchemaManager(
            (this.target as ValueFactory).value as Context,
            "com.google.android.datatransport.events",
            EventSchemaManager.SCHEMA_VERSION
        )
    }

    override fun get(i: Int): LayoutEntry {
        return this.target as LayoutEntry
    }

    override fun onItemSelected(menuBuilder: MenuBuilder, it: MenuItem): Boolean {
        return false
    }

    override fun onModeChanged(menuBuilder: MenuBuilder) {
        val callbackHost = target as m0_2
        val appCompatWindowCallback = callbackHost.b
        // Depending on the condition, the panel is either closed or prepared. It is opened only
        // when onPreparePanel accepts the menu.
        if (callbackHost.a.a.q()) {
            appCompatWindowCallback.onPanelClosed(108, menuBuilder)
        } else if (appCompatWindowCallback.onPreparePanel(
                Window.FEATURE_OPTIONS_PANEL, null, menuBuilder
            )
        ) {
            appCompatWindowCallback.onMenuOpened(108, menuBuilder)
        }
    }

    override fun h(
        view: View,
        windowInsets: InsetsSnapshot,
        relativePadding: j0_2
    ): InsetsSnapshot {
        var leftInset = false
        var rightInset = false
        val target = this.target as BottomAppBar
        // The bottom inset is recorded only when e1 is set. A bottom change alone never triggers
        // the cancel and re-run below.
        if (target.e1) {
            target.k1 = windowInsets.bottom()
        }
        if (target.f1) {
            leftInset = target.m1 != windowInsets.left()
            target.m1 = windowInsets.left()
        }
        if (target.g1) {
            rightInset = target.l1 != windowInsets.right()
            target.l1 = windowInsets.right()
        }
        // V0 and U0 are cancelled before K and J run, and only when a side inset actually changed
        // value.
        if (leftInset || rightInset) {
            target.V0?.cancel()
            target.U0?.cancel()
            target.K()
            target.J()
        }
        // The insets are passed on unconsumed.
        return windowInsets
    }

    override fun onFailure(e: Throwable) {
        (this.target as CompletableResult).fail(e)
    }

    /**
     * Every kind copies the current text of its input field into the bound model. When the view
     * model is missing, the safe calls skip the write.
     */
    override fun m() {
        when (kind) {
            17 -> {
                (this.target as CreateUserBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.nameInput).let { it ->
                        viewModel.viewModel?.request?.setName(it)
                    }
                }
            }
            18 -> {
                (this.target as FeedbackBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.contentInput).let { it ->
                        viewModel.viewModel?.request?.setContent(it)
                    }
                }
            }
            19 -> {
                (this.target as TextFieldBinding).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.textInput).let { it ->
                        viewModel.applyText(it)
                    }
                }
            }
            20 -> {
                (this.target as SearchBarBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.searchInput).let { it ->
                        viewModel.searchText?.b(it)
                    }
                }
            }
            21 -> {
                (this.target as InputDialogBinding).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.input as AppCompatEditText).let { it ->
                        (viewModel.inputText as androidx.databinding.j_2?)?.b(it)
                    }
                }
            }
            22 -> {
                (this.target as FieldEditBinding).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.valueInput).let { it ->
                        viewModel.viewModel?.fieldValue?.setValue(it)
                    }
                }
            }
            23 -> {
                (this.target as BroadcastCreateBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.titleInput).let { it ->
                        viewModel.viewModel?.request?.setChannelTitle(it)
                    }
                }
            }
            24 -> {
                (this.target as RoomTextBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.textInput).let { it ->
                        viewModel.viewModel?.text?.setValue(it)
                    }
                }
            }
            else -> {
                (this.target as SearchFieldBindingImpl).let { viewModel ->
                    com.bumptech.glide.e_2.R(viewModel.queryInput).let { it ->
                        viewModel.query?.b(it)
                    }
                }
            }
        }
    }

    fun buildCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): Key? {
        val keyers = (this.target as ImageLoaderCore).components.keyers
        var keys: String? = null
        // The first keyer whose registered class accepts the data's class and returns a non-null
        // key wins. If no keyer does, there is no cache key.
        for (i in 0 until keyers.size) {
            val entry = keyers[i] as ValuePair
            val keyer = entry.first as CacheKeyer
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                keys = keyer.key(data, options)
                if (keys != null) {
                    break
                }
            }
        }
        if (keys == null) {
            return null
        }
        val parameters = request.parameters.entryMap
        val extras: Map<*, *>
        if (parameters.isEmpty()) {
            MapHelpers.ensureEmptyMap()
            extras = EmptyMapValue.INSTANCE
        } else {
            extras = LinkedHashMap<Any?, Any?>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // Any request parameter makes the key impossible to build.
                checkNotNull(iterator.next().value)
                throw ClassCastException()
            }
        }
        return if (extras.isEmpty()) {
            Key(keys)
        } else {
            Key(keys, MapHelpers.toMutableCopy(extras))
        }
    }

    fun findCachedBitmap(request: LoadRequest, key: Key, size: TargetSize, scale: ScaleMode): CachedImage? {
        if (!request.memoryCachePolicy.readEnabled) {
            return null
        }

        val loader = this.target as ImageLoaderCore
        val memoryCache = loader.memoryCache()
        // The strong cache is read before the weak cache. Without a memory cache, nothing is
        // found.
        val cached = if (memoryCache != null) (memoryCache.strongCache.get(key) ?: memoryCache.weakCache.get(key)) else null
        if (cached == null) {
            return null
        }

        val bitmap = cached.bitmap
        val valid: Boolean
        // A bitmap with no config is checked as ARGB_8888.
        if (RequestChecker.isConfigValid(request, bitmap.config ?: Bitmap.Config.ARGB_8888)) {
            val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
            // An original-size request accepts only a bitmap that was not sampled.
            if (size == TargetSize.ORIGINAL) {
                valid = !isSampled
            } else {
                // When a transformation size was stored in the key, it must equal the requested
                // size's string form exactly. The bitmap dimensions are then ignored.
                val sizeKey = key.extras["coil#transformation_size"]
                if (sizeKey != null) {
                    valid = sizeKey == size.toString()
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    // A target side that is not a pixel dimension becomes Int.MAX_VALUE. The exact
                    // comparison treats that as unbounded and accepts any bitmap size on that
                    // side.
                    val dstWidth = (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE
                    val dstHeight = (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE
                    val multiplier = SizeMath.multiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = RequestUtils.allowsInexactSize(request)
                    // The exact comparison needs both sides to be within one pixel, unless a side
                    // is unbounded.
                    val matchesTarget = if (allowInexactSize) {
                        // The multiplier is capped at 1.0, so only downscaling is compared. With
                        // multiplier 0.5, a 200×100 bitmap against dstWidth 100 gives |100 − 200 ×
                        // 0.5| = 0, which counts as a match. One matching side is enough.
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                            abs(dstHeight - downsampleMultiplier * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                    }
                    // Without a size match, the bitmap is still accepted when the multiplier is
                    // exactly 1.0 or inexact sizes are allowed. It is rejected when it would need
                    // upscaling (multiplier above 1.0) and was sampled.
                    valid = matchesTarget ||
                        !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
            }
        } else {
            valid = false
        }
        return if (valid) cached else null
    }

    fun onResultReceived(o: Any) {
        val result = o as LoadError
        val sendData = this.target as SuspendedCall
        // A result that arrives after the call stopped being active is dropped instead of resuming
        // it.
        if (sendData.isActive()) {
            sendData.resumeWith(Result.failure(result))
        }
    }

    fun enqueueBillingUpdate(e: e_2, list: ArrayList<*>) {
        val data = l_2(e, list)
        (this.target as EventChannel).offer(data)
    }

    fun resumeWithResult(o: Any) {
        val result = o as ResponseResult
        val sendData = this.target as SuspendedCall
        if (sendData.isActive()) {
            sendData.resumeWith(Result.success(result))
        }
    }

    fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    override fun onApplyInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            2 -> {
                val insetTop = windowInsets.top()
                val delegate = this.target as androidx.appcompat.app.c0_2
                var top = windowInsets.top()
                val showStatusGuard: Boolean
                if (delegate.q0 != null && delegate.q0.layoutParams is ViewGroup.MarginLayoutParams) {
                    val mlp = delegate.q0.layoutParams as ViewGroup.MarginLayoutParams

                    val changed: Boolean
                    if (delegate.q0.isShown) {
                        if (delegate.X0 == null) {
                            // Both rects are allocated once and reused on later inset passes.
                            delegate.X0 = Rect()
                            delegate.Y0 = Rect()
                        }
                        val baseRect: Rect = delegate.X0
                        val insets: Rect = delegate.Y0

                        baseRect.set(windowInsets.left(), windowInsets.top(), windowInsets.right(), windowInsets.bottom())
                        val root = delegate.v0
                        val method = i4_2.a
                        // A failed reflective call is only logged. baseRect then still holds the
                        // raw window insets used for the margins below.
                        if (method != null) {
                            try {
                                method.invoke(root, baseRect, insets)
                            } catch (e: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                            }
                        }

                        val newTop = baseRect.top
                        val newLeft = baseRect.left
                        val newRight = baseRect.right

                        val rootInsets: InsetsSnapshot? = RootInsets.of(delegate.v0)
                        val newLeftSystemWindowInset: Int = rootInsets?.left() ?: 0
                        val newRightSystemWindowInset: Int = rootInsets?.right() ?: 0
                        // layoutParams is reassigned only when a margin changed, which avoids
                        // extra layout requests.
                        changed = if (mlp.topMargin != newTop || mlp.leftMargin != newLeft || mlp.rightMargin != newRight) {
                            mlp.topMargin = newTop
                            mlp.leftMargin = newLeft
                            mlp.rightMargin = newRight
                            true
                        } else {
                            false
                        }

                        val context: Context = delegate.Z
                        // The status guard view is created once, when there is a top inset. -1 is
                        // MATCH_PARENT, and its height follows the top margin.
                        if (newTop > 0 && delegate.x0 == null) {
                            delegate.x0 = View(context).apply {
                                this.visibility = View.GONE
                            }
                            val lp = FrameLayout.LayoutParams(
                                -1,
                                mlp.topMargin,
                                Gravity.TOP or Gravity.LEFT
                            )
                            lp.leftMargin = newLeftSystemWindowInset
                            lp.rightMargin = newRightSystemWindowInset
                            delegate.v0.addView(delegate.x0, -1, lp)
                        } else if (delegate.x0 != null) {
                            val lp = delegate.x0.layoutParams as ViewGroup.MarginLayoutParams
                            val newMargin = mlp.topMargin
                            if (lp.height != newMargin || lp.leftMargin != newLeftSystemWindowInset || lp.rightMargin != newRightSystemWindowInset) {
                                lp.height = newMargin
                                lp.leftMargin = newLeftSystemWindowInset
                                lp.rightMargin = newRightSystemWindowInset
                                delegate.x0.layoutParams = lp
                            }
                        }

                        showStatusGuard = delegate.x0 != null
                        // The background colour is picked only while the guard is not yet visible.
                        // The light-status-bar flag chooses the colour.
                        if (showStatusGuard && delegate.x0.visibility != View.VISIBLE) {
                            val statusGuard = delegate.x0
                            statusGuard.setBackgroundColor(
                                if (statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
                                    ContextColors.getColor(context, color.abc_decor_view_status_guard_light)
                                } else {
                                    ContextColors.getColor(context, color.abc_decor_view_status_guard)
                                }
                            )
                        }
                        // When C0 is false and the guard exists, the top inset is zeroed so the
                        // content is not padded for it a second time.
                        if (!delegate.C0 && showStatusGuard) {
                            top = 0
                        }
                    } else if (mlp.topMargin != 0) {
                        mlp.topMargin = 0
                        showStatusGuard = false
                        changed = true
                    } else {
                        showStatusGuard = false
                        changed = false
                    }
                    if (changed) {
                        delegate.q0.layoutParams = mlp
                    }
                } else {
                    showStatusGuard = false
                }
                delegate.x0?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                // New insets are built only when the top value changed.
                return ViewInsetsSupport.applyInsets(
                    view,
                    if (insetTop != top) {
                        windowInsets.withInsets(windowInsets.left(), top, windowInsets.right(), windowInsets.bottom())
                    } else {
                        windowInsets
                    }
                )
            }
            else -> {
                val target = this.target as ScrimInsetsFrameLayout
                if (target.b == null) {
                    target.b = Rect()
                }
                target.b.set(
                    windowInsets.left(), windowInsets.top(), windowInsets.right(), windowInsets.bottom()
                )
                target.e(windowInsets)
                val impl = windowInsets.impl
                // Drawing stays off when there are no system insets or when a is null.
                target.setWillNotDraw(impl.systemInsets() == EdgeInsets.NONE || target.a == null)
                target.postInvalidateOnAnimation()
                // System insets are consumed here, so child views do not receive them.
                return impl.consumeSystemInsets()
            }
        }
    }

    override fun onFilteredDayClick(calendar: CalendarDay) {
    }

    override fun onCancel() {
        (this.target as FavoriteHealersFragment).searchEvent.update(null, "")
    }

    override fun onSuccess(o: Any?) {
        // An exception thrown while completing is routed to fail on the same result.
        try {
            (this.target as CompletableResult).complete(o)
        } catch (t: Throwable) {
            (this.target as CompletableResult).fail(t)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ClickHandler? = null

        /**
         * Double-checked locking: instance is volatile, and the second null check inside the lock
         * keeps two threads from both creating one. The instance is built with kind 0, so its
         * target is a LinkedList.
         */
        @JvmStatic
        fun getInstance(): ClickHandler {
            if (instance == null) {
                synchronized(ClickHandler::class.java) {
                    if (instance == null) {
                        instance = ClickHandler(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun log(level: LogLevel, msg: String) {
            // Intentionally a no-op.
        }

        @JvmStatic
        fun createSuccessResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            key: Key,
            value: CachedImage
        ): CachedSuccessResult {
            // isSampled defaults to false. The placeholder flag is set only when a chain is given.
            val extras = value.extras
            return CachedSuccessResult(
                BitmapDrawable(request.context.resources, value.bitmap),
                request,
                DataOrigin.MEMORY_CACHE,
                key,
                extras["coil#disk_cache_key"] as? String,
                extras["coil#is_sampled"] as? Boolean ?: false,
                chain != null && chain.placeholderCached
            )
        }
    }
}
