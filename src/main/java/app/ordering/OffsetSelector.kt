/*
 * Computes text offsets for positions and keeps one cached result, or adds up amounts that a
 * suspending action reports as consumed. Which role an instance plays depends on its constructor.
 * offsetFor casts source to TextLayoutState and accumulateSuspended casts it to SuspendAction, so
 * each method works only on an instance built by the matching constructor.
 */
package app.ordering

import app.scroll.SuspendAction

class OffsetSelector {
    val source: Any
    /**
     * Holds the key of the last stored lookup. The initial -1 matches no key built from a
     * non-negative position, so the first lookup always computes. The second constructor seeds
     * this field with an offset instead.
     */
    var cachedIndex: Int = -1
    var cachedOffset: Float = 0f

    constructor(source: TextLayoutState) {
        this.source = source
    }

    constructor(
        initialOffset: Int,
        source: SuspendAction,
    ) {
        this.source = source
        cachedIndex = initialOffset
    }

    fun offsetFor(
        position: Int,
        wrapped: Boolean,
        storeCache: Boolean,
        isIndex: Boolean,
    ): Float {
        val state = source as TextLayoutState
        val at_position = if (wrapped) {
            val line = LayoutHelper.lineAt(state.layout, position, wrapped)
            // A wrapped position counts as a boundary when it equals the start or end of the line
            // that contains it.
            position == state.layout.getLineStart(line)
                    || position == state.lineEnd(line)
        } else {
            false
        }

        // The low two bits encode the lookup kind and whether the position is at a line boundary.
        val cacheKey = run {
            // Example: position 5 looked up by index at a boundary gives key 20, and off a
            // boundary gives 21. Unwrapped lookups use only codes 1 or 3.
            position * 4 + when {
                isIndex -> if (at_position) 0 else 1
                at_position -> 2
                else -> 3
            }
        }

        // A hit depends only on the key, whatever storeCache is on this call.
        if (cachedIndex == cacheKey) return cachedOffset

        val result = if (isIndex) {
            state.horizontalOffset(position, wrapped)
        } else {
            state.indexOffset(position, wrapped)
        }

        // With storeCache false the result is returned and the earlier entry stays in place.
        if (storeCache) {
            cachedIndex = cacheKey
            cachedOffset = result
        }
        return result
    }

    suspend fun accumulateSuspended(delta: Float) {
        val consumed = (source as SuspendAction)(delta)
        // Adds the amount the action returns, not the requested delta.
        cachedOffset += consumed
    }
}
