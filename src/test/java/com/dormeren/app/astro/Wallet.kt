/*
 * Sends raw JSON POSTs to the test backend through the app's own HTTP client, so that tests can
 * set up state that the screens and repositories do not cover. post builds the URL from the last
 * registered Retrofit's base URL and parses the reply into a map; buy and giftCardCode chain posts
 * to make a purchase and then read the code it produced.
 */
package com.dormeren.app.astro

import app.network.ApiClient
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

/** Wallet and profile steps for the logged-in test user, through the app's installed client. */
object Wallet {
    /** Posts a body to a backend path as the logged-in user (the steps of other jobs a test needs first). */
    fun post(path: String, body: Map<String, Any?>): Map<*, *> {
        // Takes the last Retrofit that ApiClient registered and reuses its base URL and call
        // factory, so the request goes through the same client the app uses for the logged-in
        // user.
        val retrofit = ApiClient.retrofits.values.last() as Retrofit
        val req = Request.Builder().url(retrofit.baseUrl().toString() + path)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        // use closes the response after the body is read; Gson gives back nested maps, with every
        // JSON number as a Double.
        return retrofit.callFactory().newCall(req).execute().use { Gson().fromJson(it.body!!.string(), Map::class.java) }
    }

    fun buy(productId: String): Map<*, *> = post("order/googlepay", mapOf("product_id" to productId))

    /** The gift card code a gift card purchase leaves. */
    fun giftCardCode(): String {
        // A gift card purchase returns an order id, and checking that order's status returns its
        // redeem code.
        val payId = (buy("giftcard_50")["data"] as Map<*, *>)["pay_id"] as String
        val status = post("order/check-order-status", mapOf("order_id" to payId))
        return (status["data"] as Map<*, *>)["redeem_code"] as String
    }
}
