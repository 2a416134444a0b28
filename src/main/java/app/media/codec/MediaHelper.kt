package app.media.codec

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.os.bundleOf
import coil.memory.MemoryCache.Key
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.ui.post.create.CreatePostMediaFragment
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.k_2
import com.luck.picture.lib.entity.LocalMedia
import diff.ItemCallback
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap
import on.l0_2
import q7.i_2
import ql.h0_2
import s0.l_2
import y7.o_2
import zm.c0_2

class MediaHelper(val type: Int) : `as`.a_2, k_2<Any>, ItemCallback<Any>,
    eb.g, fb.e_2, h20.b_2<Any?>, Continuation<Any?, Any?>, o_2, j30.a_2,
    n9.c_2, t30.g, pm.b_2, i_2, h0_2, ru.e_2, l_2 {

    override fun a(level: Int) {}
    override operator fun get(key: String?): j0.g? {
        return null
    }

    override fun b() {}
    override fun c(key: Key): eb.a_2? {
        return null
    }

    override fun f(key: Key, value: Bitmap, evicted: Map<String, Any>, policy: Int) {}

    @Throws(IOException::class)
    override fun h(uri: Uri, seekMap: f7.h): Any? {
        val reader = BufferedReader(InputStreamReader(seekMap))
        var overHour = reader.readLine()
        return c7.z_2.T(overHour)
    }

    override fun then(task: Task<Any?>): Any? {
        return null
    }

    override fun d(): Boolean {
        return true
    }

    override fun n() {}

    /**
     * Creates, configures and starts the codec; any IOException or RuntimeException on the way
     * releases the codec before being rethrown, so a failed setup never leaves a native codec
     * allocated.
     */
    @Throws(IOException::class)
    override fun u(span: q7.h): q7.j_2 {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(span)
            // Each codec step sits between a begin and end trace section, so createCodec,
            // configureCodec and startCodec show up as separate spans.
            c7.b_2.b("configureCodec")
            mediaCodec.configure(span.b, span.d, span.e, 0)
            c7.b_2.r()
            c7.b_2.b("startCodec")
            mediaCodec.start()
            c7.b_2.r()
            return u30.a_2(mediaCodec)
        } catch (e: IOException) {
            if (mediaCodec != null) {
                mediaCodec.release()
            }
            throw e
        } catch (e: RuntimeException) {
            if (mediaCodec != null) {
                mediaCodec.release()
            }
            throw e
        }
    }

    /**
     * Type 6 gets a sorted map; every other type gets an empty list.
     */
    override fun x(): Any {
        if (type!=6){
            return ArrayList<Any>()
        }else{
            return TreeMap<Any,Any>()
        }
    }

    override fun getChangePayload(from: Any, to: Any): Any? {
        return when (type) {
            19 -> {
                // For type 19 the default payload is computed but discarded, so no partial-change
                // payload is ever reported.
                super<ItemCallback>.getChangePayload(from, to)
                null
            }
            8 -> 0
            else -> 0
        }
    }

    override fun p(g: s0.g?) {}
    override fun g(t: Int, value: Serializable) {}

    @Throws(IOException::class)
    override fun o(extractor: MediaExtractor, dataSource: Any) {
        val source = dataSource as ParcelFileDescriptor
        extractor.setDataSource(source.fileDescriptor)
    }

    override fun t(): Long {
        return System.currentTimeMillis() 
    }

    override fun s(event: String, params: j0.g?) {}
    /**
     * Keeps the source extension including the dot, or ".jpg" when there is none; "a.png" ends in
     * ".png".
     */
    override fun r(str: String): String {
        val index: Int = str.lastIndexOf(".")
        val temple = if (index != -1) str.substring(index) else ".jpg"
        return yv.a_2.c("CMP_") + temple
    }

    override fun q(path: String?): j30.b_2 {
        return l30.b_2.b
    }

    override fun m() {}
    override fun shutdown() {}
    override fun z(source: o.y_2?) {}
    override fun j(connectState: s0.h?) {}

    /**
     * For type 8, two CheckableLong items are equal when their values match; any other pair falls
     * back to the default comparison.
     */
    override fun areContentsTheSame(data1: Any, data2: Any): Boolean {
        return when (type) {
            8->{
                return if (data1 is CheckableLong && data2 is CheckableLong) {
                    data1.value == data2.value
                } else {
                    super<ItemCallback>.areContentsTheSame(data1, data2)
                }
            }
            else-> return super<ItemCallback>.areContentsTheSame(data1, data2)
        }
    }

    override fun areItemsTheSame(data1: Any, data2: Any): Boolean {
        when(type){
            // Type 8 treats every pair as the same item, so only content checks decide whether a
            // row changes.
            8->return true
            19->{
                return if (data1 is LocalMedia && data2 is LocalMedia) {
                    data1.b == data2.b
                } else {
                    super<ItemCallback>.areItemsTheSame(data1, data2)
                }
            }
            else->return if (data1 is ChatMsg && data2 is ChatMsg) {
                data1.clientMsgId == data2.clientMsgId
            } else super<ItemCallback>.areItemsTheSame(data1, data2)
        }
    }

    override fun v(metadataRetriever: MediaMetadataRetriever, dataSource: Any) {
        val source = dataSource as ParcelFileDescriptor
        metadataRetriever.setDataSource(source.fileDescriptor)
    }

    /**
     * Components with a non-null qualifier are rebuilt with a wrapped factory, keeping every other
     * field; those without one are passed through unchanged, and order is preserved.
     */
    fun wrapComponents(registrar: ComponentRegistrar): MutableList<*> {
        val wrapped: MutableList<dr.b_2<*>> = ArrayList()
        for (component in registrar.components) {
            var wrappedComponent = component
            val qualifier = component.a
            if (qualifier != null) {
                wrappedComponent = dr.b_2(
                    qualifier,
                    component.b,
                    component.c,
                    component.d,
                    component.e,
                    at.d_2(qualifier, component, 2),
                    component.g
                )
            }
            wrapped.add(wrappedComponent)
        }
        return wrapped
    }

    /**
     * Nothing is formatted or masked unless the behavior is enabled, so disabled logging costs
     * only the check.
     */
    fun log(behavior: c0_2, priority: Int, tag: String, string: String) {
        if (FacebookSdk.isLoggingBehaviorEnabled(behavior)) {
            var message = string
            // Masks every registered string (e.g. access tokens) before it is logged.
            synchronized(this) {
                // Replacement is case-sensitive and runs under the same lock as
                // registerAccessToken, so the map is not modified mid-iteration.
                for ((original, replace) in l0_2.d) {
                    message = message.replace(original, replace, false)
                }
            }
            Log.println(
                priority,
                if (!tag.startsWith("FacebookSDK.", false)) "FacebookSDK.$tag" else tag,
                message
            )
            // Developer errors also print a stack trace to show the call site.
            if (behavior == c0_2.DEVELOPER_ERRORS) {
                Exception().printStackTrace()
            }
        }
    }

    fun log(behavior: c0_2, tag: String, string: String) {
        log(behavior, 3, tag, string)
    }

    /**
     * Formatting happens only after the behavior check, so disabled logging skips String.format.
     */
    fun log(behavior: c0_2, tag: String, format: String, vararg args: Any?) {
        if (FacebookSdk.isLoggingBehaviorEnabled(behavior)) {
            log(behavior, 3, tag, String.format(format, *args))
        }
    }

    /**
     * Tokens are registered for masking only while INCLUDE_ACCESS_TOKENS is off; when it is on,
     * tokens appear in logs as-is.
     */
    @Synchronized
    fun registerAccessToken(accessToken: String) {
        if (!FacebookSdk.isLoggingBehaviorEnabled(c0_2.INCLUDE_ACCESS_TOKENS)) {
            synchronized(this) {
                l0_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: q7.h): MediaCodec {
            // The codec is created by its exact name, not by MIME type.
            val name: String = configuration.a.a
            c7.b_2.b("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            c7.b_2.r()
            return codec
        }

        /**
         * 获取发帖选择文件fragment
         */
        @JvmStatic
        fun newPostMediaFragment(mediaSelector: Boolean = false, defaultPage: Int = 0): CreatePostMediaFragment {
            return CreatePostMediaFragment().apply {
                // These argument keys must match the ones CreatePostMediaFragment reads.
                arguments = bundleOf("media_selector" to mediaSelector, "key_default_pager" to defaultPage)
            }
        }

        /**
         * Generates checksum for the given string.
         *
         * @param string The string to generate the checksum for.
         * @return The checksum.
         */
        @JvmStatic
        fun md5(string: String?): String {
            // A null string throws a NullPointerException here, which neither handler catches.
            return try {
                // Create MD5 Hash
                val digest = MessageDigest.getInstance("MD5")
                digest.update(string!!.toByteArray(Charset.forName("UTF-8")))
                `in`.j_2.a(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                // A missing algorithm returns "0" and an encoding failure returns "1", so callers
                // get a marker string instead of an exception.
                on.i_2.H("Failed to generate checksum: ", e)
                "0"
            } catch (e: UnsupportedEncodingException) {
                on.i_2.H("Failed to generate checksum: ", e)
                "1"
            }
        }

        @JvmStatic
        fun validateEventName(eventName: String?) {
            // Null, empty or names longer than 40 characters are rejected before any caching;
            // exactly 40 is allowed despite the message saying "less than".
            if (eventName == null ||
                eventName.isEmpty() ||
                eventName.length > 40
            ) {
                throw zm.l_2(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        eventName ?: "<None Provided>",
                        40
                    )
                )
            }

            // Names that passed once are cached, so the regex runs only the first time for each
            // name.
            val validated = an.f_2.r
            var alreadySeen = false
            // The lookup and the insert are locked separately, so two threads may both validate
            // the same new name; this is harmless because adding it twice leaves the set
            // unchanged.
            synchronized(validated) {
                alreadySeen = validated.contains(eventName)
            }
            if (!alreadySeen) {
                // The first character must be a letter, digit or underscore; later ones may also
                // be spaces or hyphens.
                val regex = "^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$".toRegex()
                val matches = regex.matches(eventName)
                if (!matches) {
                    throw zm.l_2(
                        String.format(
                            "Skipping event named '%s' due to illegal name - must be " +
                                    "under 40 chars and alphanumeric, _, - or space, and not start with a space or " +
                                    "hyphen.",
                            eventName
                        )
                    )
                }
                synchronized(validated) {
                    validated.add(eventName)
                }
            }
        }
    }
}
