/*
 * Keeps a transform state alongside Compose state copies of its values, and ties the transform
 * state's coroutine work to how many times the holder is remembered. The first onRemembered
 * creates a main-dispatcher scope, launches the update coroutines plus a collector that refreshes
 * on transformation changes, and hands the scope to the transform state. The last matching
 * onForgotten or onAbandoned detaches and cancels that scope.
 */
package zoom.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import app.chart.ZoomableState
import ads.continuation.ImageLoaderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import zoom.transform.ZoomTransformState
import zoom.viewport.ViewportProvider

/**
 * Mirrors the values of a [ZoomTransformState] built from [zoomableState] in Compose state and
 * runs its coroutines while the holder is remembered.
 */

class ZoomStateHolder internal constructor(
    val zoomableState: ZoomableState,
    val lifecycle: Lifecycle
) : RememberObserver {

    /**
     * The [CoroutineScope] used to collect flows, cancelled when the state is forgotten, and
     * a new scope created when it is remembered.
     */
    var scope: CoroutineScope? = null

    /**
     * A counter of the number of times the state has been remembered without being forgotten;
     */
    private var usageCount = 0

    private val transformation = zoomableState.transformation

    /**
     * The three lambdas let the transform state push scrolling, snap and fling values into the
     * Compose state fields declared below.
     */
    val transformState = ZoomTransformState(
        transformation,
        ViewportProvider(),
        { scrollingState.value = it },
        { snapState.value = it },
        { flingState.value = it }
    )

    /**
     * This state and the ones that follow are seeded once from the transform state's values at
     * construction.
     */
    private val layoutState: MutableState<ImageLoaderHolder?> =
        mutableStateOf(transformState.rawContextState.b as ImageLoaderHolder?)

    private val viewportState = mutableStateOf(transformState.rawContextState.a)

    private val offsetState = mutableStateOf(transformState.offsetState)

    private val scaleState = mutableIntStateOf(transformState.scaleState)

    private val rotationState = mutableStateOf(transformState.rotationState)

    private val panState = mutableStateOf(transformState.panState)

    private val minScaleState = mutableStateOf(transformState.minScaleState)

    private val scrollingState = mutableStateOf(false)

    private val maxScaleState = mutableStateOf(transformState.maxScaleState)

    /**
     * Copies each entry's width and height into a new IntSize under the same key.
     */
    private val itemSizes = mutableStateOf(
        transformState.itemSizes.mapValues { IntSize(it.value.width, it.value.height) }
    )

    private val lastSizeState = mutableStateOf(transformState.lastSizeState)

    private val rotationIntState = mutableIntStateOf(transformState.rotationIntState)

    private val boundsState = transformState.boundsState.let {
        mutableStateOf(IntRect(it.left, it.top, it.right, it.bottom))
    }

    private val snapState = mutableStateOf(transformState.snapState)

    private val flingState = mutableStateOf(transformState.flingState)

    init {
        transformState.lifecycle = lifecycle
    }

    override fun onAbandoned() {
        onForgotten()
    }

    /**
     * Only the forget that brings the count back to zero tears down, and forgets arriving at zero
     * are ignored. The scope is detached from the transform state before it is cancelled.
     */
    override fun onForgotten() {
        if (usageCount > 0) {
            usageCount--
            if (usageCount == 0) {
                val scope = scope ?: return
                transformState.setCoroutineScope(null)
                scope.cancel("onForgotten")
                this.scope = null
            }
        }
    }

    override fun onRemembered() {
        // Only the step from zero to one starts work, so a holder remembered in several places
        // shares one scope. For example, two remembers followed by one forget leave the count at 1
        // and the scope running.
        if (++usageCount == 1) {
            val dispatcher = Dispatchers.Main
            val scope = CoroutineScope(dispatcher)
                .also { this.scope = it }

            scope.launch { updateState() }
            scope.launch { updateBoundsState() }
            scope.launch { updateCenter() }
            scope.launch { updateOffset() }
            scope.launch { updateMinScale() }
            scope.launch { updateMaxScale() }
            scope.launch { updateRotation() }
            scope.launch { updateRotationInt() }
            // Launched in the same scope, so collecting the transformation stops when the scope is
            // cancelled.
            ZoomStateCollector(this@ZoomStateHolder)
                .also { scope.launch { it.collect() } }

            // The transform state keeps this scope until onForgotten sets it back to null.
            transformState.setCoroutineScope(scope)
        }
    }
}
