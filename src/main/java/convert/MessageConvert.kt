/*
 * Turns OpenIM SDK messages into the chat's CollectiveMessage through a Gson round trip. It also
 * merges new items into a list without repeating keys.
 */
package convert

import app.chat.message.CollectiveMessage
import app.format.JsonUtils
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.Message

// The chat screen's message helpers: SDK messages as the screen's CollectiveMessage, and keyed inserts into its list.

/** A copy of the message as a CollectiveMessage (all of the SDK message's fields). */
fun Message.toCollectiveMessage(): CollectiveMessage =
    JsonUtils.gson.fromJson(JsonUtils.gson.toJson(this), CollectiveMessage::class.java)

/** A copy of the message with the given send status (1 sending, 2 sent, 3 failed). */
fun Message.toCollectiveMessageWithStatus(status: Int): CollectiveMessage = toCollectiveMessage().also { it.status = status }

/** Whether the signed-in IM user sent the message. */
fun Message.isSentBySelf(): Boolean = sendID == OpenIMClient.getInstance().loginUserID

/** Inserts the items whose key is not in the list yet, at [index] (-1: at the end), keeping their order. */
fun <T> MutableList<T>.insertMessages(items: List<T>, index: Int, key: (T) -> Any?) {
    // The keys of the list already held are collected into a set first, so each check is a hash
    // lookup rather than a scan of the list.
    val present = mapTo(HashSet(), key)
    // present.add returns false for a key already seen, so repeats inside items are dropped too.
    // For example, keys [a, b] in the list and items [b, c, c] insert only [c].
    val fresh = items.filter { present.add(key(it)) }
    // A negative index appends at the end; any other index must lie within 0..size, or addAll
    // throws.
    if (index < 0) addAll(fresh) else addAll(index, fresh)
}
