/*
 * Sealed with object states, so a when over it is exhaustive and each state is a single instance.
 */
package app.live3

/** A live room page's state: not joined yet, joined, closed, or a code it does not know. */
sealed class RoomUiState

object IdleUiState : RoomUiState()

object JoinedUiState : RoomUiState()

object ClosedUiState : RoomUiState()

object UnknownUiState : RoomUiState()
