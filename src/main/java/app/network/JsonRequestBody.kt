package app.network

/** A map sent as the JSON body of a request (the callers' extension form of ApiRequests.toJsonRequestBody). */
fun Map<*, *>.toJsonRequestBody() = ApiRequests.toJsonRequestBody(this)
