/*
 * Keeps a growable pool of collector slots for subclasses, handing one out per collector and
 * reclaiming it when that collector leaves. slots, nCollectors and nextSlot change only under the
 * object's monitor, and the optional subscriptionCount stream is updated after the monitor is
 * released.
 */
package app.flow4

import app.channels.BufferOverflow
import app.coroutines.Continuation2

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null
    var nCollectors: Int = 0
    var nextSlot = 0

    @JvmField
    var subscriptionCount: LocalStream<Int>? = null

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    /**
     * Searches circularly from nextSlot, creating a slot for any null entry, until one accepts
     * allocateLocked; the index after that slot becomes the next search start.
     */
    fun allocateSlot(): S {
        var result: S
        var subscriptionCount: LocalStream<Int>?
        synchronized(this) {
            var slots = this.slots
            if (slots == null) {
                slots = this.createSlotArray()
                this.slots = slots
            } else if (this.nCollectors >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }
            var i = this.nextSlot
            var slot: S?
            do {
                slot = slots[i]
                if (slot == null) {
                    slot = this.createSlot()
                    slots[i] = slot
                }
                i++
                if (i >= slots.size) i = 0
            } while (!(slot as AbstractSharedFlowSlot<Any>).allocateLocked(this))
            this.nextSlot = i  // update "last" value for next search
            this.nCollectors++
            result = slot
            subscriptionCount = this.subscriptionCount
        }
        subscriptionCount?.increment(1)
        return result
    }

    fun freeSlot(slot: S) {
        // Release slot and decrease number of collectors
        var res: Array<Continuation2?>
        var subscriptionCount: LocalStream<Int>?
        synchronized(this) {
            this.nCollectors--
            subscriptionCount = this.subscriptionCount
            if (this.nCollectors == 0) this.nextSlot = 0 // reset search index
            // The continuations returned here are resumed only after the lock is released, and
            // null entries are skipped.
            res = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume the continuations released by the slot
        for (cont in res) {
            cont?.resumeWith(Unit)
        }
        subscriptionCount?.increment(-1)
    }

    /**
     * The stream is built on first request and seeded with the collector count at that moment;
     * later allocations and frees then update it.
     */
    fun getSubscriptionCount(): LocalStream<Int> {
        synchronized(this) {
            val res = subscriptionCount
            if (res != null) return res
            val nCollectors = this.nCollectors
            val res2 = LocalStream<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
            res2.tryEmit(nCollectors)
            subscriptionCount = res2
            return res2
        }
    }
}
