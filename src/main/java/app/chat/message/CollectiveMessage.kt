/*
 * Adds to the SDK Message a lazily parsed collective payload and an identity built from
 * clientMsgID and status. getCollectiveMessage checks the content type and payload kind, then
 * parses customElem.data with Gson into IMCollectiveMessage and caches the result in the private
 * field.
 */
package app.chat.message

import app.format.JsonUtils
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import io.openim.android.sdk.models.Message
import java.util.Objects
import logging.Logger2

class CollectiveMessage : Message() {

	private var collectiveMessage: Any? = null

	fun getCollectiveMessage(): Any? {
		// 110 is the custom message content type
		if (contentType != 110) return null
		if (collectiveMessage == null) {
			// ex carries the custom payload kind; 65600 marks a collective message
			val anInt = ex.toString().toIntOrNull()
			if (anInt == 65600) {
				var parsed: Any? = null
				val data = customElem.data
				if (!data.isNullOrEmpty()) {
					try {
						parsed = JsonUtils.gson.fromJson(data, IMCollectiveMessage::class.java)
					} catch (e: Exception) {
						Logger2.error("e = $e")
					}
				}
				// Empty data or a parse error stores null, so the next call tries the parse again.
				collectiveMessage = parsed
			}
		}
		return this.collectiveMessage
	}

	override fun equals(other: Any?): Boolean {
		if (other === null) return false
		if (this === other) return true
		if (other !is Message) return false
		// Matches any Message with the same ID and status, not only this subclass; hashCode hashes
		// the same pair so hashed collections agree.
		return clientMsgID == other.clientMsgID && status == other.status
	}

	override fun hashCode(): Int {
		return Objects.hash(
			clientMsgID, status
		)
	}
}
