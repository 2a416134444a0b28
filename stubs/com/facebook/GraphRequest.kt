// Stand-in for the Facebook SDK's GraphRequest, whose Graph API server can't be had here: the "me" request answers with
// the profile of the account DeviceFacebookAccount signed in with the token (id, name, email, first and last name,
// picture), or null for another token.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(private val token: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters: Bundle = Bundle()

    /** The token the request is made with. */
    val accessToken: AccessToken? get() = token

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /** Answers on the main thread, as the SDK does. */
    fun executeAsync() {
        val account = DeviceFacebookAccount.current?.takeIf { it.token == token?.token }
        val fields = parameters.getString("fields")?.split(",")?.map { it.trim() }
        val profile = account?.let { a ->
            JSONObject().apply {
                put("id", a.id)
                put("name", "${a.firstName} ${a.lastName}")
                put("email", a.email)
                put("first_name", a.firstName)
                put("last_name", a.lastName)
                put("picture", JSONObject().put("data", JSONObject().put("url", a.pictureUrl)))
                if (fields != null) keys().asSequence().toList().filter { it !in fields }.forEach { remove(it) }
            }
        }
        // The callback always gets a null response and executeAsync returns nothing, unlike the
        // SDK, which passes a GraphResponse and returns the running task.
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(profile, null) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest = GraphRequest(accessToken, callback)
    }
}

/** The Facebook account signed in on the device (in the Facebook app), or null. */
object DeviceFacebookAccount {
    class Account(val id: String, val email: String, val firstName: String, val lastName: String, val pictureUrl: String, val token: String)

    @Volatile var current: Account? = null
}
