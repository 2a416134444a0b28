package app.compose

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.fragment.app.f0
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.predictions.chart.ChartActivity
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.widgets.CreditCardField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.alleria.ScreenActions
import app.settings.actions.CacheSizeCalculateCoroutine
import app.ui.navigation.CreditCardTextWatcher
import app.checkin.AutoCheckInCoroutine
import app.checkin.CheckInViewModel
import app.chat3.ChatActionHandler
import app.billing.ui.ActionDispatcher
import app.coupon.filter.ScopedActionLambda
import app.compose.callback.ActionLambda
import app.ui.homeactions.NavigateAction
import app.callbacks.MultiActionLambda
import app.activity.ActivityDependencyBinder

/**
 * Dispatches on kind. Each kind requires target to be one specific type, and a mismatch throws
 * ClassCastException. Any kind above 14 treats target as a MultiActionLambda.
 */
class ClickHandler(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as ChatActionHandler).invoke()
        1 -> (target as wa.n_2).m0.value as gb.h
        2 -> (target as ActionDispatcher).invoke()
        3 -> (target as ScopedActionLambda).invoke()
        4 -> (target as ActionLambda).invoke()
        5 -> (target as ActionDispatcher).invoke()
        6 -> (target as NavigateAction).invoke("")
        7 -> (target as ProfileUser).openimToken
        8 -> (target as ScreenActions).invoke()
        9 -> {
            val frag = target as NatalChartFragment
            val intent = Intent(frag.requireContext(), ChartActivity::class.java)
            intent.putExtra("k_idx", 0)
            frag.startActivity(intent)
        }

        10 -> run {
            val options = BitmapFactory.Options()
            val bounds = options
            val t = target as xa.e_2
            val fetcher = t.a
            val source = fetcher.i()
            val bufferedSource = xa.b_2(source)
            val buffer = j20.b_2.c(bufferedSource)
            // With inJustDecodeBounds set, BitmapFactory only fills outWidth, outHeight and
            // outMimeType and allocates no pixels.
            bounds.inJustDecodeBounds = true
            val peekBuffer = j20.j_2(buffer.e(), 1)
            BitmapFactory.decodeStream(peekBuffer, null, bounds)

            // An error recorded by the source wrapper during a read is rethrown here, before any
            // further decoding.
            val throwable = bufferedSource.a
            if (throwable != null) {
                throw throwable
            }

            bounds.inJustDecodeBounds = false
            val mimeType = bounds.outMimeType
            // The orientation is read from the EXIF data only when the policy asks for it
            val policy = t.d.ordinal
            val supportsNewSampling = when {
                policy == 0 -> xa.k_2.c
                policy == 1 && (mimeType == null || !xa.n_2.a.contains(mimeType)) -> xa.k_2.c
                policy == 1 || policy == 2 -> {
                    val exif = s6.g(dm.a_2(j20.j_2(buffer.e(), 1)))
                    val exifOrientation = exif.d(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are mirrored. For example, 7 means mirror, then
                    // rotate 90.
                    val isFlipped = exifOrientation == 2 || exifOrientation == 7 ||
                        exifOrientation == 4 || exifOrientation == 5
                    val rotation = when (exif.d(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    xa.k_2(isFlipped, rotation)
                }

                else -> throw f0()
            }

            val throwable1 = bufferedSource.a
            if (throwable1 != null) {
                throw throwable1
            }

            bounds.inMutable = false
            if (Build.VERSION.SDK_INT >= 26) {
                val colorSpace = t.b.c
                if (colorSpace != null) {
                    u2.a_2.p(bounds, colorSpace)
                }
            }

            bounds.inPremultiplied = t.b.h
            val orientation = supportsNewSampling.b
            var bitmapConfig = t.b.b
            // A flip or rotation is redrawn into a new bitmap below, so a null config, or one
            // matched by S, becomes ARGB_8888.
            if ((supportsNewSampling.a || orientation > 0) &&
                (bitmapConfig == null || com.google.firebase.b_2.S(bitmapConfig))
            ) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }

            // JPEG has no alpha, so RGB_565 halves the bytes per pixel when t.b.g allows it.
            if (t.b.g && bitmapConfig == Bitmap.Config.ARGB_8888 &&
                bounds.outMimeType == "image/jpeg"
            ) {
                bitmapConfig = Bitmap.Config.RGB_565
            }

            // An RGBA_F16 source keeps its wide format unless HARDWARE was requested.
            bounds.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                bounds.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE
            ) Bitmap.Config.RGBA_F16 else bitmapConfig
            val context = t.b.a
            val metadata = fetcher.e()
            val scaleControl = t.b
            if (metadata is xa.u_2 && scaleControl.d == hb.g.c) {
                bounds.inSampleSize = 1
                bounds.inScaled = true
                bounds.inDensity = metadata.e
                bounds.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = bounds.outWidth
                val outHeight = bounds.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // For 90 and 270 the sides are swapped, so sampling compares the target
                    // against the image as it will be shown.
                    val width = if (orientation == 90 || orientation == 270) {
                        outHeight
                    } else {
                        outWidth
                    }

                    val height = if (orientation == 90 || orientation == 270) {
                        outWidth
                    } else {
                        outHeight
                    }

                    val dstWidth = if (scaleControl.d == hb.g.c) width else
                        lb.g.e(scaleControl.d.a, scaleControl.e)
                    val dstHeight = if (scaleControl.d == hb.g.c) height else
                        lb.g.e(scaleControl.d.b, scaleControl.e)
                    // Integer division, then a power of two. For example, 4000/1000 gives 4, and
                    // 3000/1000 gives 3, which becomes 2. Ordinal 0 takes min, so 2.
                    val inSampleSize = Integer.highestOneBit(width / dstWidth)
                    val idealSize = Integer.highestOneBit(height / dstHeight)
                    val size = when (scaleControl.e.ordinal) {
                        0 -> Math.min(inSampleSize, idealSize)
                        1 -> Math.max(inSampleSize, idealSize)
                        else -> throw f0()
                    }

                    // A target larger than the source gives a ratio of 0, which is clamped to 1.
                    val sampleSize = if (size >= 1) size else 1
                    bounds.inSampleSize = sampleSize
                    // This is the scale still needed after sampling. With the numbers above,
                    // 1000/2000 = 0.5 and 1000/1500 ≈ 0.667. Ordinal 0 takes max, so 0.667.
                    // scaleControl.f caps upscaling at 1.0.
                    val scaledWidth = dstWidth / (width / sampleSize.toDouble())
                    val scaledHeight = dstHeight / (height / sampleSize.toDouble())
                    val xSafe = when (scaleControl.e.ordinal) {
                        0 -> Math.max(scaledWidth, scaledHeight)
                        1 -> Math.min(scaledWidth, scaledHeight)
                        else -> throw f0()
                    }.let {
                        if (scaleControl.f && it > 1.0) 1.0 else it
                    }

                    val inDensity = xSafe == 1.0
                    bounds.inScaled = !inDensity
                    if (!inDensity) {
                        // The scale is set as a density ratio with one side pinned at
                        // Integer.MAX_VALUE, which keeps precision. For 0.667 the target density
                        // is about 0.667 × MAX_VALUE.
                        if (xSafe > 1.0) {
                            bounds.inDensity = o10.b_2.O(Integer.MAX_VALUE / xSafe)
                            bounds.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            bounds.inDensity = Integer.MAX_VALUE
                            bounds.inTargetDensity = o10.b_2.O(Integer.MAX_VALUE * xSafe)
                        }
                    }
                } else {
                    // Unknown dimensions skip both sampling and scaling.
                    bounds.inSampleSize = 1
                    bounds.inScaled = false
                }
            }

            var data = buffer.use { BitmapFactory.decodeStream(j20.j_2(it, 1), null, bounds) }

            val throwable4 = bufferedSource.a
            if (throwable4 != null) {
                throw throwable4
            }

            checkNotNull(data) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

            // Matching the display density keeps BitmapDrawable from scaling the bitmap again.
            data.density = context.resources.displayMetrics.densityDpi
            if (supportsNewSampling.a || supportsNewSampling.b > 0) {
                val current = Matrix()
                val x = data.width / 2.0f
                val y = data.height / 2.0f
                if (supportsNewSampling.a) {
                    // The flip is posted before the rotation, so the mirror is applied first.
                    current.postScale(-1.0f, 1.0f, x, y)
                }

                if (supportsNewSampling.b > 0) {
                    current.postRotate(supportsNewSampling.b.toFloat(), x, y)
                }

                val mappedRect11 = RectF(0.0f, 0.0f, data.width.toFloat(), data.height.toFloat())
                current.mapRect(mappedRect11)
                // Rotating about the centre moves the bounds off the origin. For example, 200×100
                // turned 90 maps to left 50, top -50, so it is translated by (-50, 50).
                if (mappedRect11.left != 0.0f || mappedRect11.top != 0.0f) {
                    current.postTranslate(-mappedRect11.left, -mappedRect11.top)
                }

                val bitmap = if (supportsNewSampling.b != 90 && supportsNewSampling.b != 270) {
                    Bitmap.createBitmap(
                        data.width,
                        data.height,
                        data.config ?: Bitmap.Config.ARGB_8888
                    )
                } else {
                    Bitmap.createBitmap(
                        data.height,
                        data.width,
                        data.config ?: Bitmap.Config.ARGB_8888
                    )
                }

                val rotated = bitmap
                Canvas(rotated).drawBitmap(data, current, xa.m_2.a)
                // Only the redrawn bitmap survives; the decoded one is freed.
                data.recycle()
                data = rotated
            }

            // The flag is true whenever sampling or density scaling changed the decoded size.
            xa.h(BitmapDrawable(context.resources, data), bounds.inSampleSize > 1 || bounds.inScaled)
        }

        11 -> {
            val frag = target as SettingsFragment
            // lifecycleScope cancels the calculation when the fragment's lifecycle is destroyed.
            frag.lifecycleScope.launch(Dispatchers.IO, block = CacheSizeCalculateCoroutine(frag))
            Unit
        }

        12 -> {
            CreditCardTextWatcher(target as CreditCardField)
        }

        13 -> {
            (target as ActivityDependencyBinder).dismiss()

        }

        14 -> {
            val vm = target as CheckInViewModel
            // viewModelScope cancels the check-in when the view model is cleared.
            vm.viewModelScope.launch(block = AutoCheckInCoroutine(vm))
            Unit
        }

        else -> {
            (target as MultiActionLambda).invoke(null)
        }
    }
}
