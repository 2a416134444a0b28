/*
 * Collects standalone helpers: color math (alpha scaling, overlay blending, theme attribute lookup
 * and a luminance test), bit-level work on two Floats packed into one Long, API level checks, and
 * resolveDefaults, which fills the unset fields of a TextStyle. The packed-Long helpers share one
 * layout, x in the high 32 bits and y in the low 32, which packFloats writes and lerpPacked,
 * isPackedFinite, isPackedSpecified and isPackedUnspecified read. isDarkColor reuses a buffer held
 * by ColorHelper, and resolveDefaults reads and updates the locale cache in PlatformLocales.
 */
package app.ui.util2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.LocaleList
import android.view.View
import androidx.fragment.app.f0
import app.share.ProfileShareType
import app.share.ShareType
import app.share.ShareTypeBindUser
import app.share.ShareTypeChallenge
import app.share.ShareTypeChallengeMedal
import app.share.ShareTypeCheckIn
import app.share.ShareTypeCommunityFeed
import app.share.ShareTypeSyriTor
import app.share.ShareTypeFriendInvite
import app.share.ShareTypeGiftCard
import app.share.ShareTypeHealer
import app.share.ShareTypeInvite
import app.share.ShareTypeInviteAlt
import app.share.ShareTypeLiveRoom
import app.share.ShareTypeLuckyWheel
import app.share.ShareTypePostDetail
import app.share.ShareTypeSessionSchedule
import app.share.ShareTypeSharePage
import app.share.ShareTypeTaroCard
import app.share.ShareTypeUnknown
import app.share.ShareTypeWallet
import app.share.ShareTypeWebPage
import attrs.ThemeAttrs
import checks.ValueChecks
import colors.ColorHelper
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import compat.ContextColors
import draw.FillStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Shadow
import layout.LayoutDirection
import linebreak.LineBreaks
import locale.LocaleListValue
import locale.LocaleValue
import locale.PlatformLocales
import style.BaselineShift
import style.GeometricTransform
import style.TextAlignment
import style.TextDecoration
import style.TextDirections
import style.TextIndent
import style.TextMotion
import style.UnspecifiedForeground
import text.ParagraphDefaults
import text.ParagraphStyle
import text.SpanDefaults
import text.SpanStyle
import text.TextStyle

/**
 * 將兩個 Float 的原始位元打包成一個 Long，x 在高 32 位，y 在低 32 位。
 */
fun packFloats(x: Float, y: Float): Long {
    val high = x.toRawBits().toLong()
    // y's bits are masked because toLong sign-extends a negative Int; for y = -1f the raw bits
    // 0xBF800000 would become 0xFFFFFFFFBF800000 and overwrite x, while the mask keeps
    // 0x00000000BF800000.
    return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun applyAlpha(color: Int, alpha: Int): Int {
    // Scales the color's existing alpha rather than replacing it, with integer division: alpha 200
    // and alpha argument 128 give 200 * 128 / 255 = 100.
    return ColorHelper.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
}

fun dpToPx(context: Context, dp: Float): Int {
    // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 1.5 dp at
    // density 3 gives 4.5 + 0.5 = 5.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun resolveColorAttr(attr: Int, context: Context, componentName: String?): Int {
    val value = ThemeAttrs.resolveOrThrow(attr, context, componentName)
    val resourceId = value.resourceId
    // A nonzero resourceId means the attribute points at a color resource that must be loaded;
    // otherwise data already holds the color value.
    return if (resourceId != 0) ContextColors.getColor(context, resourceId) else value.data
}

fun resolveViewColorAttr(attr: Int, view: View): Int {
    val context = view.context
    // Same lookup as resolveColorAttr, with the view's context and its class's canonical name
    // passed as componentName.
    val value = ThemeAttrs.resolveOrThrow(attr, view.context, view.javaClass.canonicalName)
    val resourceId = value.resourceId
    return if (resourceId != 0) ContextColors.getColor(context, resourceId) else value.data
}

fun resolveColorAttrOrDefault(context: Context, attr: Int, defaultColor: Int): Int {
    val value = ThemeAttrs.resolve(attr, context)
    val color: Int? = if (value != null) {
        val resourceId = value.resourceId
        if (resourceId != 0) ContextColors.getColor(context, resourceId) else value.data
    } else {
        null
    }
    // When ThemeAttrs.resolve returns null the attribute is treated as missing and defaultColor is
    // returned.
    return color ?: defaultColor
}




/**
 * 判斷顏色的亮度（Luminance）是否高於 50%。
 *
 * 判斷原理基於人眼識別的亮度（Luminance），而非單純的 RGB 平均值。
 * 這是透過將 sRGB 色彩轉換到 CIE XYZ 色彩空間來實現的。
 *
 * 流程：
 * 1. 將 0-255 的 sRGB 值進行 Gamma 展開 (去Gamma化)。
 * 2. 使用轉換矩陣計算出 XYZ 空間的 Y 分量，這代表了亮度。
 * 3. 正規化 Y 值後，與 0.5 (即 50% 亮度) 進行比較。
 *
 * @param color 要判斷的 ARGB 整數顏色。
 * @return Y 分量高於 50% 時返回 `true`；透明色或亮度不高於 50% 時返回 `false`。
 */
fun isDarkColor(color: Int): Boolean {
    if (color == Color.TRANSPARENT) return false // 透明色直接返回 false

    // 從快取中獲取 XYZ 緩衝區，避免重複創建
    val xyzCache = ColorHelper.xyzBuffer
    // If the cache holds no array yet, a new 3-element one is created and stored so later calls
    // reuse it.
    val tempXyz = xyzCache.get() ?: DoubleArray(3).also { xyzCache.set(it) }

    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    require(tempXyz.size == 3) { "outXyz must have a length of 3." }

    var r = red / 255.0
    // Worked example: a channel of 255 gives r = 1.0 and ((1.0 + 0.055) / 1.055)^2.4 = 1.0, while
    // 128 gives about 0.502 and then about 0.216.
    r = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
    var g = green / 255.0
    g = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
    var b = blue / 255.0
    b = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)

    // ARGB 轉 XYZ 的轉換矩陣 (標準 D65 illuminant)
    tempXyz.apply {
        this[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
        // Only this Y row decides the result; white gives (0.0722 + 0.7152 + 0.2126) * 100 = 100,
        // while mid gray (128, 128, 128) gives about 21.6.
        this[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
        this[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
    }

    return tempXyz[1] / 100.0 > 0.5
}

/**
 * 檢查打包在 Long 中的兩個 Float 是否皆為有限值（指數位不全為 1）。
 */
fun isPackedFinite(packed: Long): Boolean {
    // Keeps each half's exponent bits and XORs them with the same mask, so a half becomes 0
    // exactly when its exponent is all ones (infinity or NaN); both halves stay below 0x80000000.
    val exponents = (packed and 0x7f8000007f800000L) xor 0x7f8000007f800000L
    // Subtracting 1 from each half sets a half's top bit only when that half was 0, so the result
    // is false if either value is not finite. For x = 1f and y = infinity the low half is 0, bit
    // 31 survives the masks, and the function returns false.
    return (exponents.inv() and (exponents - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L
}

fun isApi29OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= 29
}

fun isApi30OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= 30
}

// 9205357640488583168L 即 0x7FC000007FC00000，兩半皆為 NaN，代表未指定
fun isPackedSpecified(packed: Long): Boolean {
    // Both sign bits are masked off, so the unspecified pattern is matched even when either half
    // has its sign bit set.
    return (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
}

fun isPackedUnspecified(packed: Long): Boolean {
    // Exact inverse of isPackedSpecified for every input.
    return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
}

fun blendOverlay(background: Int, alphaFraction: Float, overlay: Int): Int {
    return ColorHelper.compositeColors(
        ColorHelper.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alphaFraction)),
        background
    )
}

fun lerpPacked(start: Long, stop: Long, fraction: Float): Long {
    // Splits start and stop into their high (x) and low (y) halves, passes each pair with fraction
    // to f_2.N, and repacks the results in the packFloats layout.
    val x = f_2.N(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
    val y = f_2.N(
        Float.fromBits((start and 0xffffffffL).toInt()),
        Float.fromBits((stop and 0xffffffffL).toInt()),
        fraction
    )
    // The low half is masked for the same sign-extension reason as in packFloats.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

fun resolveDefaults(textStyle: TextStyle, direction: LayoutDirection): TextStyle {
    val spanStyle = textStyle.spanStyle
    val foreground = spanStyle.foreground
    val resolvedForeground = if (foreground == UnspecifiedForeground) SpanDefaults.foreground else foreground
    val fontSize = if (d_2.S(spanStyle.fontSize)) SpanDefaults.fontSize else spanStyle.fontSize
    val fontWeight = spanStyle.fontWeight ?: FontWeight.DEFAULT
    // A missing fontStyle becomes value 0 and a missing fontSynthesis becomes 1, because both are
    // rebuilt from their raw values.
    val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
    val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
    val fontFamily = spanStyle.fontFamily ?: FontFamily.DEFAULT
    val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
    var letterSpacing = spanStyle.letterSpacing
    if (d_2.S(letterSpacing)) {
        letterSpacing = SpanDefaults.letterSpacing
    }
    val baselineShift = BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f)
    val geometricTransform = spanStyle.geometricTransform ?: GeometricTransform.NONE
    var localeList = spanStyle.localeList
    if (localeList == null) {
        // 依目前系統語系列表建立並快取語系設定
        val cache = PlatformLocales.cache
        val platformList = LocaleList.getDefault()
        synchronized(cache.lock) {
            localeList = cache.value as LocaleListValue?
            if (localeList == null || platformList !== cache.key) {
                val size = platformList.size()
                val locales = ArrayList<LocaleValue>(size)
                for (index in 0 until size) {
                    val locale = platformList.get(index)
                    locales.add(LocaleValue(locale))
                }
                localeList = LocaleListValue(locales)
                cache.key = platformList
                cache.value = localeList
            }
        }
    }
    val background = if (spanStyle.background == 16L) SpanDefaults.background else spanStyle.background
    val textDecoration = spanStyle.textDecoration ?: TextDecoration.NONE
    val shadow = spanStyle.shadow ?: Shadow.NONE
    val drawStyle = spanStyle.drawStyle ?: FillStyle
    val resolvedSpanStyle = SpanStyle(
        resolvedForeground,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        geometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        drawStyle
    )

    val paragraphStyle = textStyle.paragraphStyle
    // An unset textAlign (Int.MIN_VALUE) becomes 5; any other value is kept.
    val textAlign = if (TextAlignment.isSame(paragraphStyle.textAlign, Int.MIN_VALUE)) 5 else paragraphStyle.textAlign
    var textDirection = paragraphStyle.textDirection
    if (TextDirections.isSame(textDirection, 3)) {
        // Value 3 is mapped by the layout direction's ordinal (0 gives 4, 1 gives 2 + 3 = 5), and
        // Int.MIN_VALUE below maps 0 to 1 and 1 to 2; any other ordinal throws f0.
        textDirection = when (direction.ordinal) {
            0 -> 4
            1 -> 5
            else -> throw f0()
        }
    } else if (TextDirections.isSame(textDirection, Int.MIN_VALUE)) {
        textDirection = when (direction.ordinal) {
            0 -> 1
            1 -> 2
            else -> throw f0()
        }
    }
    val lineHeight = if (d_2.S(paragraphStyle.lineHeight)) ParagraphDefaults.lineHeight else paragraphStyle.lineHeight
    val textIndent = paragraphStyle.textIndent ?: TextIndent.NONE
    // A lineBreak of 0 counts as unset and is replaced by LineBreaks.DEFAULT, and unset hyphens
    // (Int.MIN_VALUE) become 1.
    val lineBreak = if (paragraphStyle.lineBreak == 0) LineBreaks.DEFAULT else paragraphStyle.lineBreak
    val hyphens = if (ValueChecks.isSameHyphens(paragraphStyle.hyphens, Int.MIN_VALUE)) 1 else paragraphStyle.hyphens
    val textMotion = paragraphStyle.textMotion ?: TextMotion.DEFAULT
    // platformStyle and lineHeightStyle are passed through as they are, with no default applied.
    val resolvedParagraphStyle = ParagraphStyle(
        textAlign,
        textDirection,
        lineHeight,
        textIndent,
        paragraphStyle.platformStyle,
        paragraphStyle.lineHeightStyle,
        lineBreak,
        hyphens,
        textMotion
    )
    return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, textStyle.platformStyle)
}

/**
 * Both callbacks are open and empty, so a subclass overrides only the event it needs and the other
 * does nothing.
 */
abstract class ButtonEventCallback {
    open fun onButtonEvent(button: FloatingActionButton) {}

    open fun onEvent() {}
}
