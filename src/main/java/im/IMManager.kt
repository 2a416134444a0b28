/*
 * Holds the chat's IM state as two StateFlows that SDK listeners write and screens collect: the
 * connection flag and the most recently received message. Each write replaces the whole value, so
 * collectors only ever see the latest state.
 */
package im

import io.openim.android.sdk.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The IM state the chat screen watches: the SDK's connection (set by its connection listener,
 * `PageLiveData.lock`) and the last messages the SDK received (set by `AdvanceMsgListener`).
 */
object IMManager {
    /**
     * A plain class, not a data class, so two states with the same flag are still unequal objects
     * and every onConnectionChanged call reaches collectors, even a repeat.
     */
    class ConnectionState(val isConnected: Boolean)

    private val connection = MutableStateFlow(ConnectionState(false))
    val connectionState: StateFlow<ConnectionState> = connection

    private val received = MutableStateFlow<List<Message>>(emptyList())
    val newMessages: StateFlow<List<Message>> = received

    fun onConnectionChanged(connected: Boolean) {
        connection.value = ConnectionState(connected)
    }

    fun onReceived(message: Message) {
        // The flow holds a one-element list of the newest message, not a growing history.
        received.value = listOf(message)
    }
}
