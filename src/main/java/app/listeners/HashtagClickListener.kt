package app.listeners

import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.Surface
import app.mention.MentionHandler
import app.post.callbacks.TagClickHandler
import app.prediction.RemovePartnerCoroutine
import app.ui.dialog.ConfirmCallback
import com.dormeren.app.feat.sys.entity.VersionInfo
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback whose behaviour is chosen by [kind]; [first] and [second]
 * hold the objects that the selected behaviour works on.
 */
class HashtagClickListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : x.r0_2, v4.i_2, qu.b_2, ConfirmCallback, x7.k_2 {

    /**
     * Kind 3 resolves mentions, and every other kind resolves hashtags.
     */
    override fun a(view: qu.c_2, text: CharSequence) {
        when (kind) {
            3 -> {
                val name = text.toString()
                val users = first as List<MentionUser>
                // Only the first user with that exact name is checked; if its userId is null, the
                // partial match decides instead.
                var userId = users.firstOrNull { it.name == name }?.userId
                if (userId == null) {
                    // No exact match with an id: fall back to a partial name match.
                    val partialMatch = users.firstOrNull { v10.r_2.b0(it.name, name, false) } ?: return
                    userId = partialMatch.userId
                }
                (second as MentionHandler).openMention(userId)
            }
            else -> {
                val name = text.toString()
                // Text with no hashtag of the same name is ignored.
                val hashTag = (first as List<HashTag>).firstOrNull { it.name == name }
                if (hashTag != null) {
                    (second as TagClickHandler).openTag(hashTag)
                }
            }
        }
    }

    /**
     * The incoming source is not passed on; first is forwarded to the listener held in second.
     */
    override fun b(source: x.s0_2) {
        when (kind) {
            0 -> {
                val forwarded = first as bb.k_2
                (second as x.r0_2).b(forwarded)
            }
            else -> {
                val forwarded = first as r6.a_2
                (second as x.r0_2).b(forwarded)
            }
        }
    }

    /**
     * Kind 8 builds one x7.m_2 per track in the group, and other kinds build one x7.j_2 each.
     */
    override fun c(rendererIndex: Int, group: z6.k0_2, support: IntArray): sq.e1_2 {
        return when (kind) {
            8 -> {
                val mixedSupport = (second as IntArray)[rendererIndex]
                val parameters = first as x7.h
                val viewportWidth = parameters.e
                // Smallest pixel count among the formats that still fill the viewport.
                var maxPixelCount = Int.MAX_VALUE
                // Runs only when both viewport sizes are set; otherwise maxPixelCount stays
                // Int.MAX_VALUE and every track counts as within size.
                if (viewportWidth != Int.MAX_VALUE && parameters.f != Int.MAX_VALUE) {
                    val viewportHeight = parameters.f
                    for (index in 0 until group.a) {
                        val format = group.d[index]
                        val width = format.r
                        if (width > 0) {
                            val height = format.s
                            if (height > 0) {
                                val fitWidth: Int
                                val fitHeight: Int
                                // When parameters.g is set and the format's orientation differs
                                // from the viewport's, the viewport is swapped before fitting.
                                if (parameters.g && (width > height) != (viewportWidth > viewportHeight)) {
                                    fitWidth = viewportHeight
                                    fitHeight = viewportWidth
                                } else {
                                    fitWidth = viewportWidth
                                    fitHeight = viewportHeight
                                }
                                // Cross-multiplying compares aspect ratios without division:
                                // 1920x1080 into 1280x720 gives 1920*720 = 1080*1280 = 1382400, so
                                // the fit width is kept.
                                val scaledWidth = width * fitHeight
                                val scaledHeight = height * fitWidth
                                val point = if (scaledWidth >= scaledHeight) {
                                    Point(fitWidth, c7.z_2.g(scaledHeight, width))
                                } else {
                                    Point(c7.z_2.g(scaledWidth, height), fitHeight)
                                }
                                val pixelCount = width * height
                                // This allows 2% slack, so a point of 1280x720 accepts formats
                                // from 1254x705 up and keeps the smallest pixel count among them.
                                if (width >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixelCount < maxPixelCount) {
                                    maxPixelCount = pixelCount
                                }
                            }
                        }
                    }
                }
                sq.s_2.f(4, "initialCapacity")
                var items = arrayOfNulls<Any>(4)
                var count = 0
                for (index in 0 until group.a) {
                    val pixelCount = group.d[index].b()
                    // A pixel count of -1 counts as within size only when no limit was found.
                    val isWithinMaxSize = maxPixelCount == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelCount
                    val info = x7.m_2(rendererIndex, group, index, parameters, support[index], mixedSupport, isWithinMaxSize)
                    // The buffer grows only when full, so the first count slots hold one item per
                    // track in index order.
                    if (items.size < count + 1) {
                        items = items.copyOf(sq.c0_2.e(items.size, count + 1))
                    }
                    items[count] = info
                    count++
                }
                sq.j0_2.j(count, items)
            }
            else -> {
                sq.s_2.f(4, "initialCapacity")
                var items = arrayOfNulls<Any>(4)
                var count = 0
                for (index in 0 until group.a) {
                    val trackSupport = support[index]
                    val parameters = first as x7.h
                    val language = second as String?
                    val info = x7.j_2(rendererIndex, group, index, parameters, trackSupport, language)
                    if (items.size < count + 1) {
                        items = items.copyOf(sq.c0_2.e(items.size, count + 1))
                    }
                    items[count] = info
                    count++
                }
                sq.j0_2.j(count, items)
            }
        }
    }

    override fun onDialogResult(confirmed: Boolean) {
        when (kind) {
            6 -> {
                val activity = second as MainActivity
                if (confirmed) {
                    val versionInfo = first as VersionInfo
                    val link = versionInfo.link
                    // A null or empty link falls back to the store page.
                    if (!link.isNullOrEmpty()) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(versionInfo.link)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=com.example.app")
                        activity.startActivity(intent)
                    }
                    // Type 0 also finishes the main activity after opening the link.
                    if (versionInfo.type == 0) {
                        activity.finish()
                    }
                }
            }
            // This branch acts whether or not the dialog was confirmed, and skips opening the
            // wallet when already inside it.
            7 -> {
                val context = first as Activity
                val activity = second as MainActivity
                if (context !is WalletActivity) {
                    com.bumptech.glide.f_2.O(activity, WalletActivity::class.java)
                }
            }
            else -> {
                val fragment = first as HoroscopeFragment
                val partner = second as Partner
                if (confirmed) {
                    val viewModel = fragment.viewModel
                    val partnerId = partner.partnerId
                    // A partner without an id is not removed.
                    if (!partnerId.isNullOrEmpty()) {
                        viewModel.scope.launch(block = RemovePartnerCoroutine(true, viewModel, partnerId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }

    override fun o(completer: v4.h): Any? {
        return when (kind) {
            1 -> {
                // The completer is kept in second so it can be completed after this call returns;
                // the string is only a label.
                val request = first as v.g1_2
                (second as AtomicReference<v4.h>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            else -> {
                val view = first as v0.t
                ha.r_2.v("TextureViewImpl", "Surface set on Preview.")
                val request = view.h_2
                val executor = v.c_2.z()
                val resultListener = l0.s_2(completer, 4)
                val surface = second as Surface?
                request.b(surface, executor, resultListener)
                "provideSurface[request=" + view.h_2 + " surface=" + surface + "]"
            }
        }
    }
}
