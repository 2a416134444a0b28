/*
 * Immutable snapshot of a set of ids; join and leave each return the next snapshot, naming the
 * single id that changed, or null when the change is a no-op.
 */
package rtc.event

data class RtcHostUpdateEvent(
    @JvmField val currentIds: Set<Int> = setOf(),
    val leaveOne: Int? = null,
    val joinOne: Int? = null,
    val leaveReason: Int = 0,
) {
    /**
     * 达人加入；已在列表中时返回 null
     */
    fun join(healerId: Int): RtcHostUpdateEvent? {
        // Works on a copy so this snapshot's set stays unchanged; e.g. with ids {1,2}, join(3)
        // gives {1,2,3} with joinOne 3, while join(2) gives null.
        val ids = currentIds.toMutableSet()
        if (ids.contains(healerId)) {
            return null
        } else {
            ids.add(healerId)
            return RtcHostUpdateEvent(
                currentIds = ids,
                leaveOne = null,
                joinOne = healerId,
                leaveReason = 0,
            )
        }
    }

    /**
     * 达人离开；不在列表中时返回 null
     */
    fun leave(healerId: Int, leaveReason: Int): RtcHostUpdateEvent? {
        val ids = currentIds.toMutableSet()
        if (ids.contains(healerId)) {
            ids.remove(healerId)
            return RtcHostUpdateEvent(
                currentIds = ids,
                leaveOne = healerId,
                joinOne = null,
                leaveReason = leaveReason,
            )
        } else {
            return null
        }
    }
}
