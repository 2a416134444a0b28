/*
 * Formats numbers for display in the device's first system locale, mostly through one shared
 * formatter that rounds down to two decimals. Also offers compact thousands, one-decimal floats,
 * ceiling, leading-number parsing and badge counts. Each extension has a plain function twin with
 * a distinct JVM name.
 */
package app.format

import android.content.res.Resources
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import app.challenge.ui.StringUtils
import app.ui.text.NumberUnits

object NumberUtils {

    /**
     * Declared above deviceFormatter, which reads it while the object initialises.
     */
    val deviceLocale: Locale = Resources.getSystem().configuration.locales[0]

    fun Number.formatCompact(): String {
        val value = this.toDouble()
        // Values above 10000 are divided by 1000 and suffixed: 12345 becomes 12.34 (English
        // locale) plus NumberUnits.thousand. Exactly 10000 prints whole.
        return if (value > 10000) {
            StringUtils.appendSuffix(deviceFormatter.format(value / 1000), NumberUnits.thousand)
        } else {
            deviceFormatter.format(this)
        }
    }

    val deviceFormatter: NumberFormat = NumberFormat.getNumberInstance(deviceLocale).apply {
        maximumFractionDigits = 2
        roundingMode = RoundingMode.DOWN
    }

    /** [n] as formatDecimal shows it. */
    @JvmName("formatDecimalOf")
    fun formatDecimal(n: Number): String = n.formatDecimal()

    /** The plural quantity for an amount of [n]: one only for exactly 1. */
    fun quantityOf(n: Number): Int = if (n.toDouble() == 1.0) 1 else 2

    fun Number.formatDecimal(): String {
        // Going through toString avoids binary float error: 0.29f as a double is 0.28999…, which
        // would truncate to 0.28, but BigDecimal("0.29") prints 0.29.
        return deviceFormatter.format(BigDecimal(this.toString()))
    }

    fun Float.formatOneDecimal(): String {
        // The small bump keeps values stored just under a tenth from dropping a digit. For
        // example, 0.7f is 0.69999… and would show 0.6 without it. With a minimum of one fraction
        // digit, 2f shows 2.0.
        val targetValue1 = (this.toDouble() + 0.0001)
        val formatter1 = NumberFormat.getNumberInstance(deviceLocale).apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
            roundingMode = RoundingMode.DOWN
        }
        return formatter1.format(targetValue1)
    }

    fun Number.ceilToInt(): Int {
        return Math.ceil(this.toDouble()).toInt()
    }

    /** [n] rounded up, as ceilToInt gives it. */
    @JvmName("ceilToIntOf")
    fun ceilToInt(n: Number): Int = n.ceilToInt()

    /** [n] as formatOneDecimal shows it. */
    @JvmName("formatOneDecimalOf")
    fun formatOneDecimal(n: Float): String = n.formatOneDecimal()

    val numberPattern = Regex("-?\\d+(\\.\\d+)?")

    fun String.parseLeadingNumber(): Double {
        val match = numberPattern.find(this)
        // The first match anywhere counts, so "abc-3.5kg" gives -3.5. Text with no digits gives
        // 0.0.
        return match?.groupValues?.get(0)?.toDouble() ?: 0.0
    }

    /**
     * Zero or negative counts give an empty badge; counts above 99 are capped.
     */
    fun formatBadgeCount(count: Int): String {
        return when {
            count > 99 -> "99+"
            count <= 0 -> ""
            else -> count.toString()
        }
    }

    /** [formatCompact] called with the number as argument (NumberUtils.formatCompact(n)). */
    @JvmName("formatCompactOf")
    fun formatCompact(value: Number): String = value.formatCompact()
}
