/*
 * Loads images for the crop screen through Glide and skips the load when the connectivity check
 * fails. URL strings go straight into an ImageView at a fixed 180 by 180 size. URIs are decoded to
 * a bitmap within the given bounds and handed back through CropCallbackTarget. App resource URIs
 * also get a cache signature built from the app version and night mode.
 */
package app.crop

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine
import hl.CacheKey
import java.util.UUID
import cache.SignatureCache
import cache.ObjectKey
import cache.SizedKey

class UCropGlideEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // When offline the view is left as it is, and no placeholder or error image is set.
        if (!ConnectivityChecker.isAvailable(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(180, 180)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: Uri,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>
    ) {
        // When offline the callback is invoked with null, so a caller waiting on
        // it still gets an answer.
        if (!ConnectivityChecker.isAvailable(context)) {
            call.onCall(null)
            return
        }
        val builder =
            Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
        var request = builder.D(url)
        // Resource URIs get the context theme and a signature keyed by app version and night mode
        if ("android.resource" == url.scheme) {
            val appContext = builder.q0
            val themed = request.theme(appContext.theme)
            val packageName = appContext.packageName
            val keys = SignatureCache.keysByPackage
            // The version key is cached per package name, so the package lookup runs only the
            // first time a package is seen.
            var versionKey = keys.get(packageName) as CacheKey?
            if (versionKey == null) {
                val packageInfo: PackageInfo? =
                    try {
                        appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + appContext.packageName, e)
                        null
                    }
                // If the package cannot be resolved, a random UUID is used. Once it is stored it
                // is reused for that package, so later loads still share one key.
                val version =
                    if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
                val newKey = ObjectKey(version)
                // putIfAbsent returns a key that another caller stored in the meantime, and that
                // key is kept; null means newKey was the one stored.
                versionKey = keys.putIfAbsent(packageName, newKey) as CacheKey?
                if (versionKey == null) {
                    versionKey = newKey
                }
            }
            // Only the night-mode bits of uiMode are kept, so other configuration changes do not
            // alter the signature.
            val uiMode = appContext.resources.configuration.uiMode and 0x30
            request = themed.signature(SizedKey(uiMode, versionKey))
        }
        request.B(
            CropCallbackTarget(
                call
            ), request
        )
    }
}
