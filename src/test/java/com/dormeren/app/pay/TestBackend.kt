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
        val server = BackendServer.start(0)
        System.setProperty("app.baseUrl", server.url())
        val http = OkHttpClient()
        fun post(path: String, body: Map<String, String>): Map<*, *> {
            val req = Request.Builder().url(server.url() + path)
                .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
            return http.newCall(req).execute().use { Gson().fromJson(it.body!!.string(), Map::class.java) }
        }
        post("user/send-sms-code", mapOf("country_code" to "55", "cellphone" to phone))
        val login = post("user/phone-login", mapOf("country_code" to "55", "cellphone" to phone,
            "verification_code" to server.sentSmsCode("55", phone)))
        val token = (login["data"] as Map<*, *>)["token"] as String
        val client = ApiClient.buildClient(listOf(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Token", token).build())
        }))
        ApiClient.retrofits.remove(server.url())
        ApiClient.retrofits[server.url()] = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(client).build()
        return server
    }
}
