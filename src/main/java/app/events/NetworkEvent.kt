package app.events

/** Posted on the "k_token_expired" bus key when the server answers that the session token expired. */
class NetworkEvent
