/*
 * Turns each realtime-database change for a room into a list of SlotsHost and passes it to the
 * subclass's updateSlots.
 */
package app.tasks

import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.viewmodel.`LiveRoomViewModel$userListType$1`
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listens to a room's slots in the realtime database (a map of slot key to user) and hands them on
 * as a list; a missing value gives null.
 */
abstract class SlotsListener : ValueEventListener {
    abstract fun updateSlots(slots: List<SlotsHost>?)

    override fun onDataChange(snapshot: DataSnapshot) {
        // The slot keys are dropped and only the values kept, in the map's iteration order; for
        // example, two slots give a two-item list.
        updateSlots(snapshot.getValue(`LiveRoomViewModel$userListType$1`())?.values?.map { SlotsHost(it) })
    }

    /**
     * A cancelled listen is ignored, and updateSlots is not called.
     */
    override fun onCancelled(error: DatabaseError) {}
}
