/*
 * Shares one lenient Gson, built on first use, and turns any parse or serialise exception into a
 * logged null.
 */
package app.format

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger

object JsonUtils {
    val gsonLazy = lazy {
        GsonBuilder()
            .setLenient()
            .create()
    }

    /**
     * Renamed so that this getter and getGson() can both exist on the JVM; both read gsonLazy.
     */
    @get:JvmName("gsonValue")
    val gson: Gson by gsonLazy

    fun getGson(): Gson = gsonLazy.value

    /** The object json describes, or null when it does not parse. */
    fun <T> fromJson(json: String, type: Class<T>): T? {
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            Logger.error("fromJson, e = $e")
            null
        }
    }

    fun toJson(target: Any): String? {
        return try {
            gson.toJson(target)
        } catch (e: Exception) {
            Logger.error("toJson, e = $e")
            null
        }
    }
}
