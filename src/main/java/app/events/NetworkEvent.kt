package app.events

/**
 * Posted on the "k_token_expired" bus key when the server answers that the session token expired; [token] is the
 * token the request went out with (null without a session).
 */
class NetworkEvent(@JvmField val token: String? = null)
