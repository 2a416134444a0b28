/*
 * Serves as one callback object for several unrelated interfaces. Three members do real work:
 * onSuccess builds a Profile from a JSON reply and stores it in the shared ProfileCache, encode
 * writes a GIF drawable's raw decoder bytes to a file, and profileManager lazily creates the
 * shared ProfileManager. The camera and interop members do nothing, return empty values, or return
 * futures that are already complete. No state is kept in the handler itself. Only the static
 * ProfileManager.instance and the ProfileCache singleton are shared.
 */
package app.media

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import broadcast.LocalBroadcaster
import bytes.ByteBuffers
import camera.CameraConfig
import camera.CameraControl
import camera.SessionBuilder
import capture.MeteringResult
import com.facebook.FacebookSdk
import com.facebook.Profile
import core.GraphCallback
import core.MeteringAction
import encoding.EncodeOptions
import encoding.ResourceEncoder
import executor.SerialExecutor
import filter.Predicate
import futures.DoneFuture
import futures.FutureUtils
import lifecycle.LifecycleListener
import lifecycle.LifecycleSource
import org.json.JSONObject
import profile.FetchException
import profile.ProfileCache
import profile.ProfileManager
import provider.InstanceProvider
import resource.Resource
import sync.EventRecord
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors

class MediaCallbackHandler : ResourceEncoder, LifecycleSource, CameraControl, Predicate, InstanceProvider, GraphCallback {
    override fun configureSession(builder: SessionBuilder) = Unit
    /**
     * The same strategy value, 1, is returned for every options argument.
     */
    override fun getEncodeStrategy(options: EncodeOptions) = 1
    override fun setZoomRatio(ratio: Float) = DoneFuture.nullFuture
    /**
     * The listener is started at once and no reference is kept, so removeListener has nothing to
     * undo.
     */
    override fun addListener(listener: LifecycleListener) = listener.onStart()
    override fun onSuccess(obj: JSONObject?) {

        // The fallback runs only when obj itself is null, because org.json optString returns an
        // empty string for a missing key, not null.
        val userId = obj?.optString("id") ?: run {
            Log.w(Profile.TAG, "No user ID returned on Me request")
            return
        }

        val linkUri = obj.optString("link")
        // With an explicit null fallback, picture is null when profile_picture is absent, and the
        // picture Uri is then left null.
        val picture = obj.optString("profile_picture", null)

        val currentProfile = Profile(
            userId,
            obj.optString("first_name"),
            obj.optString("middle_name"),
            obj.optString("last_name"),
            obj.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The built profile replaces the current one in the shared cache instance.
        ProfileCache.shared.getInstance().setCurrentProfile(currentProfile, true)
    }
    override fun cancelFocusAndMetering() = DoneFuture.nullFuture
    override fun setLinearZoom(linearZoom: Float) = DoneFuture.nullFuture
    /**
     * Each call builds a new single-thread executor, so separate callers never share one serial
     * queue.
     */
    override fun get() = SerialExecutor(Executors.newSingleThreadExecutor())
    override fun getSensorRect() = Rect()
    override fun setFlashMode(flashMode: Int) = Unit
    /**
     * Reports no captures: the requests are ignored and an already completed empty list is
     * returned.
     */
    override fun submitCaptureRequests(requests: ArrayList<*>, captureMode: Int, flashType: Int) =
        FutureUtils.immediate(Collections.emptyList<Any>())
    override fun enableTorch(enabled: Boolean) = DoneFuture.nullFuture
    override fun removeListener(listener: LifecycleListener) = Unit
    /**
     * data must be a Resource holding a GifDrawable whose frame loader is a GifFrameLoader. Any
     * other type throws ClassCastException, which is not caught here, since only IOException maps
     * to false.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable = (data as Resource).get() as GifDrawable
        return try {
            ByteBuffers.writeToFile(
                (drawable.state.frameLoader as GifFrameLoader).decoder.rawData.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            // The failure is logged only when the GifEncoder tag allows WARN. The caller learns of
            // it only through the false result.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }
    override fun onFailure(error: FetchException) {
        Log.e(Profile.TAG, "Got unexpected exception: $error")
    }
    override fun getInteropConfig(): CameraConfig? = null
    override fun clearInteropConfig() = Unit
    override fun addInteropConfig(config: CameraConfig) = Unit
    override fun test(value: Any): Boolean {
        // The cast throws for anything that is not an EventRecord, so every value that reaches the
        // return passes.
        value as EventRecord
        return true
    }
    override fun startFocusAndMetering(action: MeteringAction) = FutureUtils.immediate(MeteringResult(false))

    /**
     * Double-checked lazy creation: the first read skips the lock once an instance exists, and the
     * second read under the lock stops two racing callers from each building one.
     */
    fun profileManager(): ProfileManager {
        val current = ProfileManager.instance
        if (current == null) {
            synchronized(this) {
                var created = ProfileManager.instance
                if (created == null) {
                    val localBroadcastManager = LocalBroadcaster.getInstance(FacebookSdk.getApplicationContext())
                    val accessTokenCache = ProfileCache()
                    // The manager is built from the SDK application context's local broadcaster
                    // and a fresh ProfileCache, then published before it is returned.
                    created = ProfileManager(localBroadcastManager, accessTokenCache)
                    ProfileManager.instance = created
                }
                return created
            }
        }
        return current
    }
}
