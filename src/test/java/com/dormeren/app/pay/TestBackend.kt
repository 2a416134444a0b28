/*
 * Sets up the local BackendServer for tests and talks to it directly. start launches a server on a
 * free port, publishes its URL as app.baseUrl, signs a phone in through the SMS-code paths, and
 * installs the app's Retrofit for that URL with the new token. post sends raw JSON with OkHttp and
 * Gson, outside the app's client, for setup steps and checks. logIn and returningUser create
 * accounts on the server side, so tests can begin signed in or with a complete profile.
 */
package com.dormeren.app.pay

import app.network.ApiClient
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Starts the backend replacement, logs a phone in through its SMS-code paths, and installs the app's
 * Retrofit (ApiClient.buildClient, as App.onCreate does) against it with that user's token.
 */
object TestBackend {
    fun start(phone: String = "11999990000"): BackendServer {
        // Port 0 picks any free port, so the URL is read from the server after it starts.
        val server = BackendServer.start(0)
        // Set before any App or activity reads app.baseUrl to build its client.
        System.setProperty("app.baseUrl", server.url())
        // The token is taken once, and install's lambda hands this same token to every request.
        val token = logIn(server, phone)["token"] as String
        install(server) { token }
        return server
    }

    /** Logs a phone in through the backend's SMS-code paths; returns the user it answers with. */
    fun logIn(server: BackendServer, phone: String): Map<*, *> {
        // The server keeps the code it sent, and sentSmsCode reads it back for the login post; the
        // country code 55 has to match in both posts.
        post(server, "user/send-sms-code", mapOf("country_code" to "55", "cellphone" to phone))
        val login = post(server, "user/phone-login", mapOf("country_code" to "55", "cellphone" to phone,
            "verification_code" to server.sentSmsCode("55", phone)))
        // The answer's data holds the token and guid that tests read.
        return login["data"] as Map<*, *>
    }

    /**
     * A returning user: signs the account in once through [path] with [body] (the first sign-in creates it) and saves
     * what a new account lacks (require_info: name and birthday), as the register form does; the app's sign-in then
     * goes straight to the main screen.
     */
    fun returningUser(server: BackendServer, path: String, body: Map<String, String>) {
        // The first sign-in creates the account, and its token authorizes the save.
        val token = (post(server, path, body)["data"] as Map<*, *>)["token"] as String
        // The birthday uses the same pattern the register form sends, as in 1990-08-01T12:00.
        post(server, "user/save-userinfo", mapOf("real_username" to "Returning user", "birthday" to "1990-01-01T12:00"), token)
    }

    /** Installs the app's Retrofit against the server, sending the header the app's HeaderInterceptor sends. */
    fun install(server: BackendServer, token: () -> String) {
        // token is a function, so each request reads it when the request is made, not when install
        // runs.
        val client = ApiClient.buildClient(listOf(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Token", token()).build())
        }))
        // Any Retrofit cached for this URL is dropped, and the new one takes its key, so the app's
        // calls for the URL go through this client.
        ApiClient.retrofits.remove(server.url())
        // serializeNulls makes Gson send null fields, such as cpf: null, instead of leaving them
        // out.
        ApiClient.retrofits[server.url()] = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(client).build()
    }

    /** Posts a JSON body straight to the backend (steps a test needs before the app's own calls). */
    fun post(server: BackendServer, path: String, body: Map<String, String>, token: String = ""): Map<*, *> {
        // With the default empty token the header is still sent, with an empty value.
        val req = Request.Builder().url(server.url() + path).header("Token", token)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        // Uses a new OkHttpClient per call, and use closes the response. The body is parsed as a
        // plain Map, so Gson reads JSON numbers as Double.
        return OkHttpClient().newCall(req).execute().use { Gson().fromJson(it.body!!.string(), Map::class.java) }
    }
}
