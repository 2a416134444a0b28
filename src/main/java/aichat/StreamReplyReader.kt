/*
 * Posts the user's text as a JSON body with a content field, then reads the streamed reply line by
 * line into a StringBuilder, publishing the growing text to streamText on the main thread. A
 * payload of [END] clears isLoading and appends the full reply to items. On an exception, any
 * partial reply is kept as an item if the coroutine is still active.
 */
package aichat

import logging.Logger2
import app.network.toJsonRequestBody
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.streamReplyReader(
    self: AiChatViewModel, text: String
) {
    // Taken before the request, so the reply item carries the send time rather than the time
    // streaming ended.
    val nowTime = System.currentTimeMillis()
    val reply = StringBuilder()
    try {

        val requestBody = mapOf("content" to text).toJsonRequestBody()

        val response = self.repository.streamApi.requestReply(
            requestBody
        )

        response
            .byteStream()
            .bufferedReader()
            .use { reader ->
                var rawText: String? = null

                while (true) {
                    // readLine returns null at end of stream, so the !! throws if the stream ends
                    // without [END], and the catch below then saves what was received.
                    val chunk = reader.readLine()!!
                    if (chunk.isEmpty()) {
                        val next = reader.readLine()!!
                        if (next.isEmpty()) {
                            // Two empty lines in a row mark a line break in the reply
                            reply.append('\n')
                            rawText = null
                        } else {
                            // Drop the 5-character field prefix of the event line
                            rawText = if (next.length > 5) next.substring(5) else null
                        }
                    } else {
                        // For example, a line abcdeHi yields Hi, while a line of five or fewer
                        // characters yields null and adds nothing.
                        rawText = if (chunk.length > 5) chunk.substring(5) else null
                    }

                    if (rawText == "[END]") {
                        Logger2.e("end.replay=$reply")

                        withContext(Dispatchers.Main) {
                            self.isLoading.value = false

                            self.items.add(
                                AIChatItem(
                                    nowTime,
                                    reply.toString(),
                                    false
                                )
                            )
                        }
                        break
                    }

                    // Returning here on cancellation skips both the reply item and the isLoading
                    // reset at the end.
                    if (!isActive) return

                    if (!rawText.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            self.streamText.value = reply.append(rawText!!).toString()
                        }
                    }
                }
            }
    } catch (e: Exception) {
        e.printStackTrace()
        if (reply.isNotEmpty() && isActive) {
            withContext(Dispatchers.Main) {
                self.items.add(AIChatItem(nowTime, reply.toString(), false))
            }
        }
    }

    // Reached after [END] or a caught exception, and clears the flag only if it is still set.
    if (self.isLoading.value) self.isLoading.value = false
}
