/*
 * Implements an open-addressing hash map from Int keys to nullable values. Each slot has one
 * control byte, packed eight to a Long in metadata, beside parallel keys and values arrays.
 * Lookups hash the key, probe eight control bytes at a time, and compare keys only where a byte
 * matches the key's 7-bit hash. findSlot is both lookup and insert: for an absent key it claims a
 * slot, first rehashing in place or growing once growthLeft reaches zero, and put then stores key
 * and value there. remove marks slots deleted rather than empty, so deleted slots keep using up
 * growthLeft until the next rehash or grow.
 */
package app.collections.scatter

import com.bumptech.glide.d_2
import helpers.Preconditions2

/**
 * Control bytes as this code reads them: below 128 is a full slot holding the low 7 hash bits, 128
 * is empty, 254 is deleted and 255 is the sentinel after the last slot. capacity also serves as
 * the bit mask for probe positions, so the table relies on it being one less than a power of two,
 * as the minimum of 7 is.
 */
class IntObjectScatterMap2(initialCapacity: Int) : ScatterMap2() {
    /**
     * Number of inserts into empty (128) slots still allowed before findSlot must rehash or grow.
     * It is reset to growthLimit(capacity) - size whenever the table is rebuilt or cleared, and
     * remove leaves it unchanged.
     */
    @JvmField
    var growthLeft: Int = 0

    init {
        metadata = ScatterMapUtils.EMPTY_METADATA
        keys = IntArrays.EMPTY
        values = Preconditions2.EMPTY_OBJECTS
        // Negative capacities are rejected before any allocation happens.
        if (initialCapacity < 0) {
            Preconditions2.throwIllegalArgument("Capacity must be a positive value.")
        }
        allocateCapacity(ScatterMapUtils.requiredCapacity(initialCapacity))
    }

    constructor() : this(6)

    fun clear() {
        size = 0
        val metadata = this.metadata
        // The shared EMPTY_METADATA of an unallocated table is left alone; only a real table is
        // reset.
        if (metadata !== ScatterMapUtils.EMPTY_METADATA) {
            d_2.D(metadata)
            val currentMetadata = this.metadata
            val capacity = this.capacity
            val index = capacity shr 3
            val word = currentMetadata[index]
            // Restore the sentinel byte after the last slot
            val sentinelMask = 255L shl ((capacity and 7) shl 3)
            currentMetadata[index] = (word and sentinelMask.inv()) or sentinelMask
        }
        val values = this.values
        d_2.B(0, this.capacity, null, values)
        // With size now 0 the full growth budget comes back; capacity is kept, so clear never
        // shrinks the arrays.
        growthLeft = ScatterMapUtils.growthLimit(this.capacity) - size
    }

    fun findSlot(key: Int): Int {
        // The key is scrambled by a multiply and a xor-shift; the bits above the lowest 7 choose
        // where probing starts, and the lowest 7 become the control byte stored for the slot.
        val hashBase = key.hashCode() * -862048943
        val hash = hashBase xor (hashBase shl 16)
        val hash1 = hash ushr 7
        val hash2 = hash and 0x7f
        val capacityMask = this.capacity
        // Masking with capacity keeps the start inside the table, e.g. hash1 = 100 with capacity
        // 15 starts at slot 4.
        var probeOffset = hash1 and capacityMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val wordIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            val low = metadata[wordIndex] ushr bitOffset
            // Read the 8-byte group starting at probeOffset, which may span two words
            val group = ((metadata[wordIndex + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or low
            val hashByte = hash2.toLong()
            val matches = group xor (hashByte * 72340172838076673L)
            // Each byte that may equal hash2 gets its high bit set; a flagged byte is only a
            // candidate, so the keys array has the final say.
            var candidates = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                // The lowest flagged bit gives the byte position: 19 trailing zeros is byte 2, so
                // slot probeOffset + 2, wrapped by the mask when the group ran into cloned bytes.
                val index = (probeOffset + (candidates.countTrailingZeroBits() shr 3)) and capacityMask
                if (keys[index] == key) {
                    return index
                }
                candidates = candidates and (candidates - 1L)
            }
            // True only for a 128 byte (high bit set, second-lowest bit clear), since 254 and 255
            // have that bit set. An empty slot ends the probe chain, so the key is absent and an
            // insert begins.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // The new entry takes the first empty or deleted slot on the key's probe path,
                // which may lie in an earlier group than this one.
                var slot = findEmptySlot(hash1)
                // Reusing a deleted slot costs no growth, so rebuilding happens only when the
                // budget is spent and the chosen slot is empty rather than 254.
                if (growthLeft == 0 && ((this.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L) {
                    val currentCapacity = this.capacity
                    // Both products are compared as unsigned via the xor with Long.MIN_VALUE. The
                    // table rehashes in place when size is at most 25/32 of capacity: capacity 127
                    // with size 90 gives 2880 <= 3175, while size 100 gives 3200 and the table
                    // grows.
                    if (currentCapacity > 8 &&
                        ((size * 32L) xor Long.MIN_VALUE).compareTo((currentCapacity * 25L) xor Long.MIN_VALUE) <= 0
                    ) {
                        // Enough deleted slots: rehash in place instead of growing
                        val table = this.metadata
                        val tableCapacity = this.capacity
                        val keyArray = this.keys
                        val valueArray = this.values
                        // After prepareForRehash the loop treats 254 as an entry still to place
                        // and 128 as free; bytes below 128 have already been placed and are
                        // skipped.
                        ScatterMapUtils.prepareForRehash(table, tableCapacity)
                        var i = 0
                        var swapIndex = -1
                        while (i != tableCapacity) {
                            val word = i shr 3
                            val shift = (i and 7) shl 3
                            val control = (table[word] shr shift) and 0xffL
                            // A free slot met during the pass is remembered as scratch space for
                            // swaps.
                            if (control == 128L) {
                                swapIndex = i
                                i++
                                continue
                            }
                            if (control != 254L) {
                                i++
                                continue
                            }
                            val entryHashBase = keyArray[i].hashCode() * -862048943
                            val entryHash = entryHashBase xor (entryHashBase shl 16)
                            val entryHash1 = entryHash ushr 7
                            val target = findEmptySlot(entryHash1)
                            val probeStart = entryHash1 and tableCapacity
                            // Slots are compared by 8-slot group counted from the probe start. If
                            // the entry would land in the group it already sits in, it keeps its
                            // slot and only gets its hash byte back; e.g. probe start 5 with i = 9
                            // and target 7 both give group 0.
                            if (((target - probeStart) and tableCapacity) / 8 == ((i - probeStart) and tableCapacity) / 8) {
                                table[word] = (table[word] and (255L shl shift).inv()) or ((entryHash and 0x7f).toLong() shl shift)
                                // The last metadata word is rebuilt from word 0, so the cloned
                                // bytes copy slots 0 to 6 and its top byte is 128.
                                table[table.size - 1] = (table[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i++
                                continue
                            }
                            val targetWord = target shr 3
                            val targetValue = table[targetWord]
                            val targetShift = (target and 7) shl 3
                            // The target is free, so the entry moves there; its old slot becomes
                            // 128 and serves as the next scratch slot.
                            if (((targetValue shr targetShift) and 0xffL) == 128L) {
                                table[targetWord] = ((255L shl targetShift).inv() and targetValue) or
                                    ((entryHash and 0x7f).toLong() shl targetShift)
                                table[word] = (table[word] and (255L shl shift).inv()) or (128L shl shift)
                                keyArray[target] = keyArray[i]
                                keyArray[i] = 0
                                valueArray[target] = valueArray[i]
                                valueArray[i] = null
                                swapIndex = i
                            } else {
                                // The target holds another unplaced entry (254). The two swap
                                // through the scratch slot, and i steps back so the entry now at i
                                // is placed on the next round.
                                table[targetWord] = ((entryHash and 0x7f).toLong() shl targetShift) or
                                    ((255L shl targetShift).inv() and targetValue)
                                if (swapIndex == -1) {
                                    // With no scratch slot seen yet, findFreeSlot supplies one
                                    // after i.
                                    swapIndex = ScatterMapUtils.findFreeSlot(table, i + 1, tableCapacity)
                                }
                                keyArray[swapIndex] = keyArray[target]
                                keyArray[target] = keyArray[i]
                                keyArray[i] = keyArray[swapIndex]
                                valueArray[swapIndex] = valueArray[target]
                                valueArray[target] = valueArray[i]
                                valueArray[i] = valueArray[swapIndex]
                                i--
                            }
                            table[table.size - 1] = (table[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            i++
                        }
                        // Slots freed during the pass count toward the growth budget again.
                        growthLeft = ScatterMapUtils.growthLimit(this.capacity) - size
                    } else {
                        val newCapacity = ScatterMapUtils.grownCapacity(this.capacity)
                        val oldMetadata = this.metadata
                        val oldKeys = this.keys
                        val oldValues = this.values
                        val oldCapacity = this.capacity
                        // allocateCapacity installs fresh arrays and sets growthLeft from the
                        // unchanged size, so the copy loop below needs no budget bookkeeping.
                        allocateCapacity(newCapacity)
                        val newMetadata = this.metadata
                        val newKeys = this.keys
                        val newValues = this.values
                        val newTableCapacity = this.capacity
                        for (i in 0 until oldCapacity) {
                            // Only full slots (control below 128) are copied. Keys are already
                            // distinct, so each goes straight to the first free slot on its new
                            // probe path without a key comparison.
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                val oldKey = oldKeys[i]
                                val entryHashBase = oldKey.hashCode() * -862048943
                                val entryHash = entryHashBase xor (entryHashBase shl 16)
                                val target = findEmptySlot(entryHash ushr 7)
                                val targetWord = target shr 3
                                val targetShift = (target and 7) shl 3
                                val updated = (newMetadata[targetWord] and (255L shl targetShift).inv()) or
                                    ((entryHash and 0x7f).toLong() shl targetShift)
                                newMetadata[targetWord] = updated
                                newMetadata[(((target - 7) and newTableCapacity) + (newTableCapacity and 7)) shr 3] = updated
                                newKeys[target] = oldKey
                                newValues[target] = oldValues[i]
                            }
                        }
                    }
                    // The slot is looked up again because rehashing or growth moved entries and
                    // may have changed capacity.
                    slot = findEmptySlot(hash1)
                }
                // The entry is counted before put stores the key, so the caller must write
                // keys[slot] before the table is used again.
                size++
                val growth = growthLeft
                val slotMetadata = this.metadata
                val slotWord = slot shr 3
                val word = slotMetadata[slotWord]
                val shift = (slot and 7) shl 3
                // Only consuming an empty (128) slot uses up growth; refilling a deleted slot
                // leaves growthLeft as it is.
                growthLeft = growth - (if (((word shr shift) and 0xffL) != 128L) 0 else 1)
                val slotCapacity = this.capacity
                val updated = (word and (255L shl shift).inv()) or (hashByte shl shift)
                slotMetadata[slotWord] = updated
                // Keep the cloned trailing bytes in sync
                slotMetadata[(((slot - 7) and slotCapacity) + (slotCapacity and 7)) shr 3] = updated
                return slot
            }
            // Groups are probed at growing strides, 8 then 16 then 24 slots further on; start 3
            // with capacity 31 visits 3, 11, 27, 19.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacityMask
        }
    }

    /**
     * Returns the first slot with control 128 or 254 on the probe path for hash1, using the same
     * group reads and strides as findSlot. It loops until it finds one, so the table must contain
     * such a slot.
     */
    fun findEmptySlot(hash1: Int): Int {
        val capacityMask = this.capacity
        var probeOffset = hash1 and capacityMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val wordIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            val low = metadata[wordIndex] ushr bitOffset
            val group = ((metadata[wordIndex + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or low
            // Flags bytes with the high bit set and the lowest bit clear: 128 and 254 qualify,
            // while the 255 sentinel and full bytes below 128 do not.
            val emptyOrDeleted = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptyOrDeleted != 0L) {
                return (probeOffset + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and capacityMask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacityMask
        }
    }

    fun allocateCapacity(capacity: Int) {
        // A request of zero or less yields an empty table; any positive request gets at least 7
        // slots.
        val newCapacity = if (capacity > 0) {
            Math.max(7, ScatterMapUtils.tableCapacity(capacity))
        } else {
            0
        }
        this.capacity = newCapacity
        val newMetadata: LongArray
        if (newCapacity == 0) {
            newMetadata = ScatterMapUtils.EMPTY_METADATA
        } else {
            // Room for every slot, the sentinel and the cloned bytes, rounded to whole words:
            // capacity 7 takes 2 longs and capacity 15 takes 3, so a group read at wordIndex + 1
            // stays in bounds.
            newMetadata = LongArray(((newCapacity + 15) and 7.inv()) shr 3)
            d_2.D(newMetadata)
        }
        this.metadata = newMetadata
        val index = newCapacity shr 3
        val word = newMetadata[index]
        val sentinelMask = 255L shl ((newCapacity and 7) shl 3)
        newMetadata[index] = (word and sentinelMask.inv()) or sentinelMask
        // Uses the current size, so a grow that keeps its entries starts with the right budget.
        growthLeft = ScatterMapUtils.growthLimit(this.capacity) - size
        // The arrays are replaced, so anyone needing the old entries must keep references to them
        // beforehand, as the grow path in findSlot does.
        keys = IntArray(newCapacity)
        values = arrayOfNulls(newCapacity)
    }

    /**
     * Hashes and probes like findSlot but never inserts. It returns the removed value, or null
     * when the key is absent, which looks the same as removing a key mapped to null.
     */
    fun remove(key: Int): Any? {
        val hashBase = key.hashCode() * -862048943
        val hash = hashBase xor (hashBase shl 16)
        val hashByte = hash and 0x7f
        val capacityMask = this.capacity
        var probeOffset = (hash ushr 7) and capacityMask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val wordIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            val low = metadata[wordIndex] ushr bitOffset
            val group = ((metadata[wordIndex + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or low
            val matches = (hashByte * 72340172838076673L) xor group
            var candidates = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (true) {
                val index: Int
                if (candidates != 0L) {
                    index = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and capacityMask
                    if (keys[index] != key) {
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // An empty byte in the group means the key cannot lie further along, so the
                    // search ends with index -1; otherwise the outer loop moves on to the next
                    // group.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        probeIndex += 8
                        probeOffset = (probeOffset + probeIndex) and capacityMask
                        break
                    }
                    index = -1
                }
                if (index >= 0) {
                    size--
                    val slotMetadata = this.metadata
                    val slotCapacity = this.capacity
                    val slotWord = index shr 3
                    val shift = (index and 7) shl 3
                    // Mark the slot as deleted
                    val updated = (slotMetadata[slotWord] and (255L shl shift).inv()) or (254L shl shift)
                    slotMetadata[slotWord] = updated
                    slotMetadata[(((index - 7) and slotCapacity) + (slotCapacity and 7)) shr 3] = updated
                    val values = this.values
                    val removed = values[index]
                    // Only the value is cleared, so the table no longer references the removed
                    // object.
                    values[index] = null
                    return removed
                }
                return null
            }
        }
    }

    /**
     * Inserts or overwrites: findSlot returns the existing slot for a known key, otherwise a newly
     * claimed one.
     */
    fun put(key: Int, value: Any?) {
        val index = findSlot(key)
        keys[index] = key
        values[index] = value
    }
}
