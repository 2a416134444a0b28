/*
 * Both methods default to doing nothing, so an implementer overrides only the one it needs.
 */
package mention

/** Receives a tapped @mention of a post's text (the user id) or the text a story's share box sends. */
interface MentionHandler {
    fun onMention(text: String) {}

    fun sendText(text: String) {}
}
