package app.callbacks2

import app.ui.util.UiHelpers
import android.os.SystemClock
import android.util.Log
import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionLiveActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.media2.Navigator

/**
 * One adapter serves several callback interfaces. Each method casts target to the type it needs,
 * and kind picks the branch in onShareTarget and onConfirmResult.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : app.ui.dialog.ConfirmCallback, x7.k_2, lq.g, c7.e_2, jm.g,
    on.o_2, v4.i_2 {

    override fun a(result: Any?) {
        (target as sq.f0).a(result as z8.a_2)
    }

    // 以 gzip 压缩的 JSON 发送批量日志，重定向时返回 Location
    @Throws(IOException::class)
    fun upload(result: Any?): p7.g {
        val request = result as wo.b_2
        val backend = target as wo.c_2
        val url = request.a
        val tag = vn.a_2.Y("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.a.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g_2
        connection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 hands its Location back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when a key is present.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, so its trailer is written before
            // the connection stream closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val config = backend.a.b as ns.d_2
                    val encoder = ns.e_2(BufferedWriter(OutputStreamWriter(stream)), config.a, config.b, config.c, config.d)
                    encoder.g(request.b)
                    encoder.i()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            vn.a_2.T("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return p7.g(500, null, 0L)
        } catch (e: UnknownHostException) {
            vn.a_2.T("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return p7.g(500, null, 0L)
        } catch (e: ls.b_2) {
            vn.a_2.T("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return p7.g(400, null, 0L)
        } catch (e: IOException) {
            vn.a_2.T("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return p7.g(400, null, 0L)
        }
        // The response code is read only after the whole body has been written.
        val responseCode = connection.responseCode
        val statusTag = vn.a_2.Y("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        vn.a_2.R("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        vn.a_2.R("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any status other than 200 or a redirect returns at once, without reading the body.
            if (responseCode != 200) {
                return p7.g(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The wait in milliseconds parsed from the response body is returned to the
                    // caller.
                    val nextRequestWaitMillis = xo.m_2.a(BufferedReader(InputStreamReader(it))).a
                    p7.g(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return p7.g(responseCode, URL(location), 0L)
    }

    override fun configureTab(tab: com.google.android.material.tabs.b_2, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val titles = target as Array<String>
        // position must be a valid index into titles.
        tab.c(titles[position])
    }

    override fun createTrackSelections(groupIndex: Int, trackGroup: z6.k0_2, trackIndices: IntArray): sq.e1_2 {
        sq.s_2.f(4, "initialCapacity")
        // Capacity starts at 4 and grows only when the next element would not fit.
        var infos = arrayOfNulls<Any>(4)
        var count = 0
        for (trackIndex in 0 until trackGroup.a) {
            // trackIndices must hold at least trackGroup.a entries.
            val support = trackIndices[trackIndex]
            val info = x7.f_2(groupIndex, trackGroup, trackIndex, target as x7.h, support)
            if (infos.size < count + 1) {
                infos = Arrays.copyOf(infos, sq.c0_2.e(infos.size, count + 1))
            }
            infos[count++] = info
        }
        // Only the first count slots are filled, so count is passed together with the array.
        return sq.j0_2.j(count, infos)
    }

    override fun logSession(sessionFinishedEvent: Boolean) {
        val filePath = target as String
        // The session file is read only when the session has finished. Any exception is dropped,
        // and the cache is written only when b and c are both set.
        if (sessionFinishedEvent) {
            try {
                un.a_2(filePath).also {
                    if (it.b != null && it.c != null) {
                        UiHelpers.writeToCache(it.a, it.toString())
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onShareTarget(w: Int, s: String?) {
        // Kind 0 opens the URL from the fragment's context, and any other kind uses the activity.
        // Only w == 1 is handled, and s must then be non-null.
        when(kind){
            0->{
                when(w){
                    1 -> Navigator.openUrl((target as HomePrivateProfileFragment).requireContext(), s!!)
                }
            }
            else->{
                when(w){
                    1 -> Navigator.openUrl((target as GroupSessionDetailActivity), s!!)
                }
            }
        }

    }

    override fun onConfirmResult(e: Boolean) {
        when(kind){

            // Kind 4 reloads the profile when the dialog is declined. Any other kind, on confirm,
            // calls x on the live view model and closes the activity.
            4 -> {
                (target as SettingsFragment).apply {
                    if(!e){
                        val profileViewModel = viewModel
                        iu.h.d(profileViewModel, true, null, 6)
                        iu.h.h(profileViewModel, app.viewmodel.ProfileLoadCoroutine(profileViewModel, null), app.viewmodel.AccountActionHandler(profileViewModel, 1), 4)
                    }
                }
            }
            else->{
                (target as GroupSessionLiveActivity).apply{
                    if(e){
                        viewModel.x()
                        finish()
                    }
                }
            }
        }
    }
    override fun fetchAsync(h2:v4.h):Any{
        val loader = target as razerdp.basepopup.f_2
        // The load runs on an executor, so the returned label is available immediately and is not
        // the loaded result.
        v.c_2.N().execute(ta.a_2(loader, h2, 21))
        return "$loader [fetch@${SystemClock.uptimeMillis()}]"
    }
}
