package app.lambda

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.f0
import app.challenge2.ChallengeViewModel
import app.checkin.CheckInViewModel
import app.report.ReportIssuesViewModel
import app.mirelia.AlleriaViewModel
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EditPhoneInputFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.helpCenter.HelpCenterDetailFragment
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.edit.EditLiveFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import fm.a2_2
import fm.m2_2
import q3.o_2
import app.compose.util.c_2
import app.compose.util.m_2
import w4.x_2
import w4.y_2
import xa.p_2
import xa.s_2
import java.io.File
import kotlin.math.roundToInt

class ProviderLambda(
    val target: Any,
    val kind: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fg = target as GroupSessionChatDialogFragment
                return fg.requireActivity()
            }
            1 -> {
                val fg = target as LiveChatFragment
                fg.requireActivity()
            }
            2 -> {
                val fg = target as StoryBrowserFragment
                fg
            }
            3 -> activityViewModel(target as AlleriaActivity, AlleriaViewModel::class.java)
            4 -> activityViewModel(target as AlleriaInfoActivity, AlleriaViewModel::class.java)
            5 -> {
                val owner = target as so.b_2
                so.a_2(owner, 0)
            }
            6 -> {
                val config = target as t9.h
                val helper: SQLiteOpenHelper
                // With no name the database stays in memory; the no-backup path is used only when
                // a name is set and the flag asks for it.
                if (config.b != null && config.d) {
                    // Place the database in the no-backup directory.
                    val noBackupPath = File(config.a.noBackupFilesDir, config.b).absolutePath
                    helper = t9.g(config.a, noBackupPath, t9.c_2(), config.c, config.g)
                } else {
                    helper = t9.g(config.a, config.b, t9.c_2(), config.c, config.g)
                }
                // Write-ahead logging is applied to either helper, so both paths honour the same
                // setting.
                helper.setWriteAheadLoggingEnabled(config.x)
                helper
            }
            7 -> target
            8 -> {
                val popup = target as PopupLayout
                // True only when the popup's parent reports the check and a content size has been
                // measured; a missing parent gives false.
                PopupLayout.i(popup)?.g() == true && popup.getPopupContentSize_bOM6tXw() != null
            }
            9 -> {
                val fg = target as ContactUsDialogFragment
                fg
            }
            10 -> {
                val fg = target as HelpCenterDetailFragment
                fg.requireActivity()
            }
            11 -> {
                val fg = target as HelpCenterFragment
                fg.requireActivity()
            }
            12 -> {
                val fg = target as EditLiveFragment
                fg.requireActivity()
            }
            13 -> {
                val c = target as c_2
                // The scoped context is created once and cached on the owner, so later calls reuse
                // it.
                val scopedContext = c.k0 ?: m_2().also { c.k0 = it }
                // Attach the owner's graphics context on first use.
                if (scopedContext.b == null) {
                    val graphicsContext = o_2.g(c).graphicsContext
                    scopedContext.c()
                    scopedContext.b = graphicsContext
                }
                scopedContext
            }
            14 -> {
                val vector = target as x_2
                y_2(vector.e ?: throw UninitializedPropertyAccessException("lateinit property density has not been initialized"))
            }
            15 -> activityViewModel(target as ChallengeActivity, ChallengeViewModel::class.java)
            16 -> activityViewModel(target as MenuActivity, ReportIssuesViewModel::class.java)
            17 -> {
                val source = target as s_2
                val bufferedSource = if (source.d) {
                    j20.b_2.c(p_2(source.b.i()))
                } else {
                    source.b.i()
                }
                // The source is closed by use whether decoding succeeds or throws.
                val movie = bufferedSource.use { Movie.decodeStream(it.K0()) }

                // A null movie or a zero or negative side means the stream was not a usable GIF,
                // so decoding fails here.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }

                val options = source.c
                // RGB_565 is chosen only for an opaque movie when the options allow it; otherwise
                // HARDWARE is swapped for ARGB_8888 on API 26 and up, since a hardware bitmap
                // cannot be drawn into by a software canvas.
                val config = if (movie.isOpaque && options.g) {
                    Bitmap.Config.RGB_565
                } else {
                    val requested = options.b
                    if (Build.VERSION.SDK_INT >= 26 && requested == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else options.b
                }
                val drawable = za.b_2(movie, config, options.e)
                val parameters = options.l
                parameters.a("coil#repeat_count")
                // Repeat count is fixed at -1 and the callbacks and transformation are cleared,
                // whatever the parameter lookups return.
                drawable.l0 = -1
                parameters.a("coil#animation_start_callback")
                parameters.a("coil#animation_end_callback")
                parameters.a("coil#animated_transformation")
                drawable.m0 = null
                drawable.n0 = jb.a_2.UNCHANGED
                drawable.o0 = false
                drawable.invalidateSelf()
                xa.h(drawable, false)
            }
            18 -> {
                val source = target as s_2
                val svg = source.b.i().use { m2_2().f(it.K0()) }
                val document = svg.a ?: throw IllegalArgumentException("SVG document is empty")

                val intrinsicBounds = document.o?.run { RectF(b, c, c(), d()) }

                val width: Float
                val height: Float
                // Intrinsic bounds from the view box are used only when the source asks for them
                // and the document defines one; otherwise the document's declared width and height
                // are used.
                if (source.d && intrinsicBounds != null) {
                    width = intrinsicBounds.width()
                    height = intrinsicBounds.height()
                } else {
                    if (svg.a == null) throw IllegalArgumentException("SVG document is empty")
                    width = svg.a().d
                    if (svg.a == null) throw IllegalArgumentException("SVG document is empty")
                    height = svg.a().e
                }

                val options = source.c

                val widthPx: Float
                val heightPx: Float
                if (options.d == hb.g.c) {
                    // An unspecified size falls back to 512 pixels per side for any dimension that
                    // is zero or negative.
                    widthPx = if (width > 0f) width else 512f
                    heightPx = if (height > 0f) height else 512f
                } else {
                    widthPx = i3.c_2.P(options.d.a, options.e)
                    heightPx = i3.c_2.P(options.d.b, options.e)
                }

                val targetWidth: Int
                val targetHeight: Int
                if (width > 0f && height > 0f) {
                    val widthScale = widthPx / width
                    val heightScale = heightPx / height
                    // Ordinal 0 fills the target (larger scale), ordinal 1 fits inside it (smaller
                    // scale). For a 100 by 50 document into 200 by 200, fill gives 400 by 200 and
                    // fit gives 200 by 100.
                    val scale = when (options.e.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw f0()
                    }
                    targetWidth = (scale * width).toInt()
                    targetHeight = (scale * height).toInt()
                } else {
                    targetWidth = widthPx.roundToInt()
                    targetHeight = heightPx.roundToInt()
                }

                // A view box matching the declared size is added when none exists, so the 100%
                // width and height below scale the drawing instead of cropping it.
                if (intrinsicBounds == null && width > 0f && height > 0f) {
                    document.o = fm.s_2(0f, 0f, width, height)
                }
                document.r = m2_2.t("100%")
                document.s = m2_2.t("100%")

                val requestedConfig = options.b
                val bitmap = Bitmap.createBitmap(
                    targetWidth,
                    targetHeight,
                    if (requestedConfig == null || Build.VERSION.SDK_INT >= 26 && requestedConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else requestedConfig,
                )
                options.l.a("coil#css")

                val canvas = Canvas(bitmap)
                val renderOptions = pa.b_2(10).apply {
                    // The render viewport covers the whole bitmap, so the document is stretched to
                    // the computed target size.
                    c = fm.s_2(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                }
                a2_2(canvas).g0(svg, renderOptions)
                xa.h(BitmapDrawable(options.a.resources, bitmap), true)
            }
            19 -> {
                val fg = target as EditEmailDialogFragment
                fg.requireActivity()
            }
            20 -> {
                val fg = target as EditPhoneInputFragment
                fg.requireActivity()
            }
            21 -> {
                val fg = target as EditPhoneNumberBottomDialog
                fg.requireActivity()
            }
            22 -> {
                val fg = target as EmailCodeInputFragment
                fg.requireActivity()
            }
            23 -> {
                val fg = target as PhoneVerCodeFragment
                fg.requireActivity()
            }
            24 -> {
                val fg = target as LiveGroupSessionFragment
                fg.requireActivity()
            }
            25 -> {
                val fg = target as HoroscopeFragment
                fg.requireActivity()
            }
            else -> activityViewModel(target as CheckInAndTaskActivity, CheckInViewModel::class.java)
        }
    }

    // Resolves a view model of the given class in the activity's store and scope.
    @OptIn(KoinInternalApi::class)
    private fun activityViewModel(activity: ComponentActivity, clazz: Class<*>): Any {
        val viewModelStore = activity.viewModelStore
        val defaultCreationExtras = activity.defaultViewModelCreationExtras
        // The store is passed twice, as both the owner and the store for the lookup.
        return resolveViewModel((clazz as Class<ViewModel>).kotlin, viewModelStore, extras = defaultCreationExtras, scope = activity.getKoinScope())
    }
}
