package app.live.room

import com.dormeren.app.ui.live.entity.SlotsHost

/** The slot a slot holder (kind 0) holds, as its Kotlin callers read and write it. */
var SlotsHostObservable.value: SlotsHost?
    get() = get() as SlotsHost?
    set(slot) = set(slot)

/** Replaces the held slot. */
fun SlotsHostObservable.update(slot: SlotsHost?) = set(slot)
