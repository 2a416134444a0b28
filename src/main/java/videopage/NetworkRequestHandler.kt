/*
 * Routes many unrelated callbacks through one untyped target object, fixed at construction, which
 * each method casts to the type it needs; calling a method whose cast does not match the target
 * throws ClassCastException. The main path is an HTTPS JSON POST with retries. postRequest fills
 * in the body, doPostRequest sends it and retries itself recursively on 5xx replies and I/O
 * failures, and parseResponse turns the reply text into a JSON object or array. The remaining
 * methods forward list, success, cancel, camera, keyboard, focus and page-selection events to the
 * target.
 */
package videopage

import app.analytics2.Analytics
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.u1
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import async.ContinuationHandle
import callbacks.ResultCallback
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.facebook.FacebookSdk
import com.luck.lib.camerax.PictureCameraActivity
import compat.BecomeHealerViewModel
import compat.NetworkCallbackApi26
import compat.NetworkCallbackLegacy
import app.databinding.RefreshListBinding2
import app.errors2.CodedException
import events.ErrorCloseListener
import app.post.story.VisiblePost
import flow.FlowOps
import flow.FlowWrapper
import io.branch.referral.c_2
import io.branch.referral.u_2
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import app.ui.common2.AppHelpers
import app.imageload.Mapper
import app.media2.ListCallback
import options.OptionsListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.BranchConfig
import com.drake.brv.utils.*
import state.ViewModelHolder
import tasks.GenderOptionRowLambda
import viewmodel.PostPagerViewModel

open class NetworkRequestHandler : ResultCallback, OptionsListener, Mapper, ErrorCloseListener {

    /**
     * Set once by a constructor and never reassigned. Every method relies on it being the matching
     * type.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * The policy number picks the target. 7 gives an AudioAttributes builder for
     * createAudioAttributes, 8 an empty CopyOnWriteArrayList, and 10 a private SharedPreferences
     * file. Any other value gives a network callback bound to this handler, using the API 26
     * variant on Android O and later.
     */
    constructor(policy: Int) {
        target = when (policy) {
            7 -> AudioAttributes.Builder()
            8 -> CopyOnWriteArrayList<Any?>()
            10 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NetworkCallbackApi26(this) else NetworkCallbackLegacy(this)
        }
    }

    companion object {

        @JvmStatic
        fun parseResponse(serverResponse: u1, requestEndPoint: String, requestId: String?): u_2 {
            // The result starts with the status code and an empty string. That empty string stays
            // in place when the body is null or cannot be parsed.
            val statusCode = serverResponse.a
            val result = u_2(statusCode, "")
            val responseString = serverResponse.b as String?
            if (!TextUtils.isEmpty(requestId)) {
                AppHelpers.logDebugMessage(
                    String.format(
                        Locale.getDefault(),
                        "Server returned: [%s] Status: [%d]; Data: %s",
                        requestId,
                        statusCode,
                        responseString,
                    ),
                )
            } else {
                AppHelpers.logDebugMessage("returned " + responseString)
            }
            if (responseString != null) {
                // Parsing tries a JSON object first, then a JSON array. For example, "[1,2]" fails
                // as an object and is stored as a JSONArray.
                try {
                    result.b = JSONObject(responseString)
                } catch (ex: JSONException) {
                    try {
                        result.b = JSONArray(responseString)
                    } catch (ex2: JSONException) {
                        // Here requestEndPoint is the tag passed by postRequest. A qr-code reply
                        // is base64 text rather than JSON, so it is wrapped as {"QRCodeString":
                        // text} instead of being dropped.
                        if (requestEndPoint.contains("qr-code")) {
                            try {
                                val obj = JSONObject()
                                obj.put("QRCodeString", responseString)
                                result.b = obj
                            } catch (e: JSONException) {
                                AppHelpers.logDebugMessage("JSON exception: " + e.message)
                            }
                        } else {
                            AppHelpers.logDebugMessage("JSON exception: " + ex2.message)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun readStream(inputStream: InputStream?): String? {
            // Returns null for a null stream or when reading fails. Lines are joined without
            // separators, so "a\nb" becomes "ab".
            var response: String? = null
            if (inputStream != null) {
                val rd = BufferedReader(InputStreamReader(inputStream))
                try {
                    val rawData = StringBuilder()
                    var line = rd.readLine()
                    while (line != null) {
                        rawData.append(line)
                        line = rd.readLine()
                    }
                    rd.close()
                    response = rawData.toString()
                } catch (ex: IOException) {
                    ex.message
                }
            }
            return response
        }
    }

    @Throws(CodedException::class)
    fun doPostRequest(
        requestUrlString: String,
        payload: JSONObject,
        retryNumber: Int,
    ): u1 {
        // The target must be the type cast here. The read and connect timeouts come from its
        // preferences, defaulting to 5500 ms and 10000 ms.
        val prefHelper = BranchConfig.getInstance((target as c_2).d)
        val readTimeout = (prefHelper.preferences as SharedPreferences).getInt("bnc_timeout", 5500)
        val connectTimeout = (prefHelper.preferences as SharedPreferences).getInt("bnc_connect_timeout", 10000)
        try {
            // Each attempt overwrites retryNumber in the same payload object, so the server sees
            // the current attempt count.
            payload.put("retryNumber", retryNumber)
        } catch (ex: JSONException) {
            ex.message
        }
        var conn: HttpURLConnection? = null
        var osw: OutputStreamWriter
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Tags this thread's socket traffic for TrafficStats accounting on Android O and
                // later.
                TrafficStats.setThreadStatsTag(102)
            }
            val url = URL(requestUrlString)
            // The cast requires an HTTPS URL. Any other scheme throws here and ends in the generic
            // branch with code -122.
            conn = url.openConnection() as HttpsURLConnection

            conn.connectTimeout = connectTimeout
            conn.readTimeout = readTimeout
            conn.setDoInput(true)
            conn.setDoOutput(true)
            // Both branches write the same JSON text and use POST. Only the declared content type
            // and the accepted reply type differ for qr-code URLs.
            osw = if (requestUrlString.contains("qr-code")) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.setRequestProperty("Accept", "image/*")
                conn.requestMethod = "POST"
                OutputStreamWriter(conn.outputStream)
            } else {
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept", "application/json")
                conn.requestMethod = "POST"
                OutputStreamWriter(conn.outputStream)
            }
            osw.write(payload.toString())
            osw.flush()
            osw.close()
            // Reading a header sends the request, so the request-id header is captured before the
            // status code is read.
            val logTag = conn.getHeaderField("X-Branch-Request-Id")
            val responseCode = conn.responseCode
            // A 5xx reply is retried while retryNumber is below maxRetries. With maxRetries 3 that
            // allows attempts 0 through 3. Once retries run out, the 5xx reply falls through and
            // is returned like any other reply.
            if (responseCode >= 500) {
                if (retryNumber < prefHelper.maxRetries()) {
                    try {
                        Thread.sleep(prefHelper.retryDelay().toLong())
                    } catch (ex: InterruptedException) {
                        ex.printStackTrace()
                    }
                    return doPostRequest(requestUrlString, payload, retryNumber + 1)
                }
            }
            var response: u1
            try {
                // A non-200 reply with an error stream returns the error body. A qr-code reply is
                // decoded as a bitmap, re-encoded as PNG and returned as base64. Any other reply
                // returns its text.
                response =
                    if (responseCode != HttpURLConnection.HTTP_OK && conn.errorStream != null) {
                        u1(readStream(conn.errorStream), responseCode)
                    } else if (requestUrlString.contains("qr-code")) {
                        val `in` = BitmapFactory.decodeStream(conn.inputStream)
                        val output = ByteArrayOutputStream()
                        `in`.compress(Bitmap.CompressFormat.PNG, 100, output)
                        u1(Base64.encodeToString(output.toByteArray(), 0), responseCode)
                    } else {
                        u1(readStream(conn.inputStream), responseCode)
                    }
            } catch (e: FileNotFoundException) {
                AppHelpers.logDebugMessage("A resource conflict occurred with this request $requestUrlString")
                response = u1(null, responseCode)
            }
            response.c = logTag
            return response
        } catch (ex: SocketTimeoutException) {
            AppHelpers.logDebugMessage("Encountered exception while attempting network request: " + Log.getStackTraceString(ex))
            if (retryNumber < prefHelper.maxRetries()) {
                try {
                    Thread.sleep(prefHelper.retryDelay().toLong())
                } catch (exi: InterruptedException) {
                    exi.printStackTrace()
                }
                return doPostRequest(requestUrlString, payload, retryNumber + 1)
            } else {
                throw CodedException(-111, ex.message)
            }
        } catch (exr: InterruptedIOException) {
            AppHelpers.logDebugMessage("Encountered exception while attempting network request: " + Log.getStackTraceString(exr))
            if (retryNumber < prefHelper.maxRetries()) {
                try {
                    Thread.sleep(prefHelper.retryDelay().toLong())
                } catch (exi: InterruptedException) {
                    exi.printStackTrace()
                }
                return doPostRequest(requestUrlString, payload, retryNumber + 1)
            } else {
                throw CodedException(-120, exr.message)
            }
        } catch (ex: IOException) {
            AppHelpers.logDebugMessage("Encountered exception while attempting network request: " + Log.getStackTraceString(ex))
            if (retryNumber < prefHelper.maxRetries()) {
                try {
                    Thread.sleep(prefHelper.retryDelay().toLong())
                } catch (exi: InterruptedException) {
                    exi.printStackTrace()
                }
                return doPostRequest(requestUrlString, payload, retryNumber + 1)
            } else {
                throw CodedException(-113, ex.message)
            }
        } catch (ex: Exception) {
            AppHelpers.logDebugMessage("Encountered exception while attempting network request: " + Log.getStackTraceString(ex))
            if (ex is NetworkOnMainThreadException) {
                AppHelpers.logDebugMessage("Branch Error: Cannot make network request on main thread: " + Log.getStackTraceString(ex))
                throw CodedException(-121, ex.message)
            }
            throw CodedException(-122, ex.message)
        } finally {
            // Runs on every exit path, including after a recursive retry returns.
            conn?.disconnect()
        }
    }

    /**
     * Returns null for any index.
     */
    fun getSessionAt(index: Int): BecomeHealerViewModel? {
        return null
    }

    /**
     * Returns null for any index.
     */
    fun getDialogAt(i: Int): BecomeHealerViewModel? {
        return null
    }

    fun onRequestEvent(which: Int, becomeHealerViewModel: BecomeHealerViewModel?, tag: String?, arguments: Bundle?) {
    }

    /**
     * Returns code -114 with an empty message without sending anything when branchKey is the
     * "bnc_no_value" placeholder. The caller's JSONObject is modified in place.
     */
    fun postRequest(body: JSONObject?, requestUrl: String, tag: String, branchKey: String): u_2 {
        val requestStartTime = System.currentTimeMillis()
        var obj = body
        var result = u_2(-114, "")
        if (obj == null) {
            obj = JSONObject()
        }
        var hasValidKey = false
        try {
            if (!obj.has("user_data")) {
                // The sdk field is added only when the body has no user_data entry.
                obj.put("sdk", "android5.8.0")
            }
            if (!branchKey.equals("bnc_no_value")) {
                obj.put("branch_key", branchKey)
                hasValidKey = true
            }
        } catch (ignore: JSONException) {
            ignore.message
        }
        if (hasValidKey) {
            AppHelpers.logDebugMessage("posting to $requestUrl")
            AppHelpers.logDebugMessage("Post value = $obj")
            try {
                val response = doPostRequest(requestUrl, obj, 0)
                // The tag doubles as the endpoint string that parseResponse checks for qr-code,
                // and the captured request-id header becomes the log id.
                result = parseResponse(response, tag, response.c as String?)
            } catch (ex: CodedException) {
                // Every failure from doPostRequest becomes a result carrying its code and message,
                // so postRequest itself does not throw CodedException.
                result = u_2(ex.code, ex.errorMessage)
            } finally {
                // The round-trip time in milliseconds is recorded under "<tag>-brtt" on success
                // and failure alike, but only when c_2.g() is non-null.
                if (c_2.g() != null) {
                    val brtt = (System.currentTimeMillis() - requestStartTime).toInt()
                    c_2.g().e.a(tag + "-brtt", brtt.toString())
                }
            }
        }
        return result
    }

    override fun map(continuation: ContinuationHandle): Any? {
        // Wraps the target holder's state and passes it, with the continuation, to
        // FlowOps.awaitFirst, returning whatever that call returns.
        val state = (target as ViewModelHolder).state
        return FlowOps.awaitFirst(FlowWrapper(state, 3), continuation)
    }

    /**
     * Does nothing when the target is null. A text editor, or a view in edit mode, takes focus
     * itself. Otherwise the view that currently has focus in the window is used, falling back to
     * the root content view. The runnable is posted only if the chosen view has window focus.
     */
    fun focusInput() {
        val targetView = (this.target as View?) ?: return
        var view: View?
        if (!targetView.isInEditMode && !targetView.onCheckIsTextEditor()) {
            view = targetView.rootView.findFocus()
        } else {
            targetView.requestFocus()
            view = targetView
        }
        if (view == null) view = targetView.rootView.findViewById<View>(android.R.id.content)
        if (view != null && view.hasWindowFocus()) view.post(com.google.android.material.bottomappbar.a_2(2, view))
    }

    /**
     * Forwards the list unchanged, including null.
     */
    override fun onListReceived(list: ArrayList<*>?) {
        (target as ListCallback).onListReady(list)
    }

    /**
     * Always returns false, so the selection is never reported as consumed.
     */
    fun onOptionsSelected(i: Int, progress: Int, args: Bundle?): Boolean {
        return false
    }

    /**
     * Uses the target view's window token with no flags. A null target does nothing.
     */
    fun hideKeyboard() {
        val targetView = (target as View?) ?: return

        (targetView.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(targetView.windowToken, 0)
    }

    /**
     * The result object is ignored, and only the target runnable is run.
     */
    override fun onSuccess(obj: Any?) {
        (target as GenderOptionRowLambda).run()
    }

    /**
     * Errors are deliberately ignored.
     */
    override fun onError(th: Throwable?) {
    }

    /**
     * Cancellation is reported to the target as a null list, the same way as a null success
     * result.
     */
    override fun onCancel() {
        (target as ListCallback).onListReady(null)
    }

    /**
     * Builds a new attributes object on each call from the builder created by policy 7.
     */
    fun createAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21((target as AudioAttributes.Builder).build())
    }

    override fun closeCamera() {
        PictureCameraActivity.d
        val activity = target as PictureCameraActivity
        // 0 is Activity.RESULT_CANCELED, so the camera closes as if the user backed out.
        activity.setResult(0)
        activity.onBackPressed()
    }

    fun updateSelectedPage(i: Int) {
        val fragment = target as VideoPageListFragment
        // Throws NullPointerException if the fragment's binding is null, for example after its
        // view is destroyed.
        val binding = fragment.binding!!
        val recyclerView = (binding as RefreshListBinding2).recyclerView
        // Every VisiblePost is checked on each call. For i = 2, the item at index 2 becomes
        // selected and any other selected item is cleared, while items of other types are skipped
        // but still counted in the index.
        recyclerView.models?.forEachIndexed { index, item ->
            if (item is VisiblePost) {
                val selected = index == i
                // The property change is raised only when the flag actually flips, so unchanged
                // rows are not re-bound.
                if (item.selected != selected) {
                    item.selected = selected
                    item.notifyPropertyChanged(181)
                }
                // Runs even if this item was already selected. Re-selecting the same index
                // therefore tracks the view again and notifies the view model again.
                if (item.selected) {
                    val post = item.post
                    Analytics.trackPostView(post.postId)
                    (fragment.viewModelLazy.value as PostPagerViewModel).onPostSelected(post.postId)
                    fragment.selectedItem = item
                }
            }
        }
    }

}
