/*
 * Aliases only: each name resolves to an existing view model class.
 */
package app.live.room

/** The names the live-room code gives the room's two view models. */
typealias LiveBroadcastViewModel = live.LiveBroadcastViewModel

typealias LiveRoomViewModel2 = LiveRoomViewModel
